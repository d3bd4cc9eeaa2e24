/*
 * Shows the device's phone contacts in a sticky-header list with a search box and a sliding panel
 * of chosen contacts, and sends invitations to the chosen numbers. The selection lives in the
 * static maps ContactSelection.selectedPhones and selectedNames. This activity clears those maps
 * on create and destroy, while other classes fill them. refreshAll and updateSelectedCount are
 * public so they can redraw after a change. Saving either posts the numbers to the server as JSON
 * or opens the SMS app with the intent's message, chosen by the "invite" extra, and then leaves
 * the screen.
 */
package com.eldarix.lele.ui.contact;

import com.android.volley.Request;
import app.ui.BeanRequest;
import app.ui.ContactQuery;
import app.ui.ContactSearchWatcher;
import app.ui.ContactSelection;
import app.ui.ContactSubmitCallback;
import app.ui.InvitePhoneAdapter;
import app.ui.SlidingPanelListener;
import app.ui.StringUtils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.SimpleActivity;
import com.nineoldandroids.view.animation.AnimatorProxy;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class InvitePhoneContactActivity extends SimpleActivity implements StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {

    private InvitePhoneAdapter selectedAdapter;
    private StickyListHeadersListView stickyListView;
    private ListView selectedContactList;
    private EditText searchEdit;
    private TextView selectedCountView;
    private TextView inviteAllView;
    private ImageView arrowView;

    private SlidingUpPanelLayout slidingLayout;
    private ProgressDialog progressDialog;
    private ContactSelection contactAdapter;
    
    private String message;

    /**
     * When true, saving posts the invitations to the server instead of opening the SMS app; the
     * value comes from the "invite" extra.
     */
    private boolean inviteAll = false;

    /**
     * Kept as a string because it goes straight into the JSON body; when the "id" extra is absent
     * it becomes "0".
     */
    private String activityId;

    public ContactSelection getContactAdapter() {
        return contactAdapter;
    }

    public ImageView getArrowView() {
        return arrowView;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void clearSelection() {
        ContactSelection.selectedPhones.clear();
        ContactSelection.selectedNames.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_phone_contact);


        message = getIntent().getStringExtra("msg");
        activityId = String.valueOf(getIntent().getIntExtra("id", 0));
        inviteAll = getIntent().getBooleanExtra("invite", false);    
        
        // init views
        inviteAllView = (TextView) findViewById(R.id.tv_phoneshare_inviteall);
        searchEdit = (EditText) findViewById(R.id.et_search_countact);
        selectedCountView = (TextView) findViewById(R.id.tv_selected_count); 
        selectedContactList = (ListView) findViewById(R.id.list_selected_contact);
        arrowView = (ImageView) findViewById(R.id.updown);

        getSupportActionBar().setTitle("选择联系人"); 
        
        // init adapter
        selectedAdapter = new InvitePhoneAdapter(InvitePhoneContactActivity.this);
        selectedContactList.setAdapter(selectedAdapter);
        
        contactAdapter = new ContactSelection(InvitePhoneContactActivity.this, ContactQuery.queryContacts(this), true);
        // The selection map is static and outlives any one screen, so it is emptied here before
        // the list can show ticks left from an earlier visit.
        ContactSelection.selectedPhones.clear();
        
        // init stickylist
        stickyListView = (StickyListHeadersListView) findViewById(R.id.slv_phone_contact);
        stickyListView.setOnHeaderClickListener(this);
        stickyListView.setOnStickyHeaderChangedListener(this);
        stickyListView.setOnStickyHeaderOffsetChangedListener(this);
        stickyListView.setEmptyView(findViewById(R.id.empty));
        stickyListView.setDrawingListUnderStickyHeader(true);
        stickyListView.setAreHeadersSticky(true);
        stickyListView.setFastScrollEnabled(true);
        stickyListView.setFastScrollAlwaysVisible(true);
        stickyListView.setAdapter(contactAdapter);


        searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
        searchEdit.clearFocus();

        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        slidingLayout.setPanelSlideListener(new SlidingPanelListener(this));

        // When the saved state asks for a hidden action bar, the bars are shifted by their full
        // height, which shiftContent treats as hiding them.
        boolean actionBarHidden = savedInstanceState != null && savedInstanceState.getBoolean("saved_state_action_bar_hidden", false);
        if (actionBarHidden) {
            shiftContent(-getActionBarHeight());
        }
    }
    
    /**
     * Scans from the last character to the first and fails at the first one outside the ASCII
     * digit codes 48 to 57 ('0' to '9'); "12a" fails on 'a' at once, and a string with no
     * characters passes because the loop never runs.
     */
    public static boolean isNumeric(String str)
    {
      for (int i = str.length(); --i >= 0;)
      {
         int chr = str.charAt(i);
         if (chr < 48 || chr > 57)
            return false;
      }


      return true;
    }

    @Override
    protected void onPause() {
        AppContext.endPageAndPause(this,"InvitePhoneContactActivity");
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppContext.startPageTracking(this,"InvitePhoneContactActivity");
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Both static maps are shared with ContactSelection, so they are cleared when this
        // screen goes away and the next invite screen does not start with these selections.
        ContactSelection.selectedPhones.clear();
        ContactSelection.selectedNames.clear();
        super.onDestroy();
    }


    @Override
    public void onHeaderClick(StickyListHeadersListView listView, View header, int itemPosition, long headerId, boolean currentlySticky) {

    }

    @Override
    @TargetApi(11)
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        if (Build.VERSION.SDK_INT >= 11) {
            // Fades the header as it is pushed off: with a measured height of 40 px and an offset
            // of 10 px the alpha is 1 - 10/40 = 0.75.
            header.setAlpha(1 - (offset / (float) header.getMeasuredHeight()));
        }
    }

    @Override
    @TargetApi(11)
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        if (Build.VERSION.SDK_INT >= 11) {
            // A header that has just become sticky starts fully opaque, undoing any fade left from
            // the previous one.
            header.setAlpha(1);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_show, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            case android.R.id.title:
                onBackPressed();
                break;
            // The inviteAll extra alone picks server request or SMS; the request's callback closes
            // the screen once the server has the invitations, and the SMS screen closes at once.
            case R.id.btn_save:
                if (inviteAll) {
                    sendInviteRequest();
                }
                else {
                    sendSms();
                    onBackPressed();
                }
                break;
        }
        return true;
    }
    
    private void sendSms() {
        // Nothing is sent when there is no message text, though the caller still closes the
        // screen.
        if (!StringUtils.isEmpty(message)) {
            StringBuilder sb = new StringBuilder();
            sb.append("smsto:");
            int i = 0;
            // Each key can hold several numbers, and every number is appended followed by a comma,
            // so numbers 123 and 456 give "smsto:123,456,".
            for (String contactId : ContactSelection.selectedPhones.keySet()) {
                for (i=0;i<ContactSelection.selectedPhones.get(contactId).size();i++) {
                    sb.append(ContactSelection.selectedPhones.get(contactId).toArray()[i]);
                    sb.append(",");
                }
            }

            Uri smsToUri = Uri.parse(sb.toString());
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            sendIntent.putExtra("sms_body", message);
            startActivity(sendIntent);
        }
    }
    
    private void sendInviteRequest() {
        // The last argument makes the dialog cancelable, so the user can dismiss it while the
        // request is pending.
        progressDialog = ProgressDialog.show(this, null, "正在邀请...", true, true);
        String url = "external/activities/inviteFromAddress";
        
        BeanRequest request = new BeanRequest(InvitePhoneContactActivity.this, Request.Method.POST, url, new ContactSubmitCallback(this), "message");
        JSONObject jo = new JSONObject();
        try {
            JSONArray inviteArray = new JSONArray();
            // Builds one invitation object per phone number; numbers stored under the same key
            // share the name that selectedNames holds for that key.
            for (String contactId : ContactSelection.selectedPhones.keySet()) {
                for (int i=0;i<ContactSelection.selectedPhones.get(contactId).size();i++) {
                    JSONObject json = new JSONObject();
                    json.put("mobile", ContactSelection.selectedPhones.get(contactId).toArray()[i]);
                    json.put("name", ContactSelection.selectedNames.get(contactId));
                    inviteArray.put(json);
                }
            }
            
            jo.put("activity_id", activityId);
            jo.put("invitions", inviteArray);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        request.setBody(jo.toString());
        
        getAppContext().addRequest(request);
        
    }


    public void refreshAll() {
        updateSelectedCount();
        contactAdapter.notifyDataSetChanged();
    }

    public void updateSelectedCount() {
        // Counts keys in selectedPhones, not numbers, so a single key holding two numbers shows
        // "(1)".
        selectedCountView.setText("("+ContactSelection.selectedPhones.size()+")");
        selectedAdapter.notifyDataSetChanged();
    }


    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels for the current
     * display metrics; returns 0 when the theme does not define it.
     */
    private int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Works on the siblings of the content view inside its parent and leaves the content view
     * itself in place.
     */
    public void shiftContent(float t) {
        int actionBarHeight = getActionBarHeight();
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
        group = (ViewGroup) group.getParent();
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child.getId() != android.R.id.content) {
                // A shift of at least the bar height hides the view outright: with a 56 px bar, t
                // = -56 sets it to GONE, while t = -20 keeps it visible and moves it up 20 px.
                if (t <= -actionBarHeight) {
                    child.setVisibility(View.GONE);
                } else {
                    child.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= 11) {
                        child.setTranslationY(t);
                    } else {
                        // Views before API 11 have no translation property, so the compat wrapper
                        // applies the offset instead.
                        AnimatorProxy.wrap(child).setTranslationY(t);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the sliding panel is expanded or anchored, back collapses it instead of leaving the
        // activity.
        if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
