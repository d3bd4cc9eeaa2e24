/*
 * Acts on the choice made in the action dialog opened by PhotoDeleteClickListener, dropping the
 * photo at that listener's position from the adapter.
 */
package app.ui;

class DeleteConfirmListener extends DialogCallback {

	final PhotoDeleteClickListener owner;

	DeleteConfirmListener(PhotoDeleteClickListener owner, boolean cancelable,
			boolean showCancel) {
		super(cancelable, showCancel);
		this.owner = owner;
	}

	@Override
	public void onAction(int id) {
		// 0 是"删除"项
		if (id == 0) {
			// Paths and types stay index-aligned; the type is copied into trash before
			// types.remove, so deleting position 1 of [a, b] leaves paths [a] and moves types[1]
			// to trash.
			owner.owner.paths.remove(owner.position);
			owner.owner.trash.add(owner.owner.types.get(owner.position));
			owner.owner.types.remove(owner.position);
			owner.owner.notifyDataSetChanged();
		}
	}
}
