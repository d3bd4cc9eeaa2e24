/*
 * Applies a nearby-users page response to NearbyUserListFragment by writing directly into its
 * fields. A reload clears the list and caches the response, and every response's users are
 * appended. onFinish then chooses whether to show the footer and clears the reloading and loading
 * flags.
 */
package app.ui;

import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.api.response.NearbyUsersResponse;

class NearbyResponseCallback extends JsonResponseListener<NearbyUsersResponse> {
	final NearbyUserListFragment fragment;

	NearbyResponseCallback(NearbyUserListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(NearbyUsersResponse response) {
		// 周边用户总量过少的处理
		if (response.getSize() == 0) {
			Toast.makeText(fragment.getActivity(), "没有找到更多用户",
					Toast.LENGTH_SHORT).show();
			fragment.noMoreData = true;
		}
		fragment.totalCount = response.getTotal();

		if (fragment.reloading) {
			fragment.items.clear();

			AppContext.getInstance().saveObject(response,
					"NearbyUserListFragment");
		}
		fragment.addItems(response.getContents());
	}

	@Override
	public void onFailure(int code, String message) {
		showErrorToast(fragment.getActivity(), code, message);
	}

	@Override
	public void onFinish() {
		fragment.reloading = false;

		// Users skipped as the current user still count toward the total. For example, totalCount
		// 25 with 19 items and selfCount 1 gives 20 < 25, so the footer stays visible.
		if (fragment.getItems().size() + fragment.selfCount < fragment.totalCount
				&& !fragment.noMoreData) {
			fragment.showFooter();
		} else {
			fragment.hideFooter();
		}

		fragment.refreshLayout.setRefreshing(false);
		// Clearing loading here lets the next scroll to the footer start another page.
		fragment.loading = false;
	}
}
