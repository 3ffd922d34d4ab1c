/*
 * Sets up a collapsing-toolbar screen from activity_video_details in which a separate title
 * TextView carries the visible heading, not the toolbar's own title. onCreate looks up the views
 * and registers an AppBarStateListener that recolors the title and moves the toolbar's start inset
 * as the app bar scrolls. It then installs the toolbar as the support action bar without an up
 * button and hides the collapsing layout's expanded title. It makes the status bar translucent,
 * pads the toolbar for it, and finally sets the title text once from badgeCount.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import q.rorbin.badgeview.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.module.tabmain.AppBarStateListener;
import braneto.com.sighome.sigapartment.util.StatusBarUtil;

public class NewTabMainActivity extends BaseActivity {

    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    TextView titleView;
    private List<String> names = new ArrayList<String>();



    /**
     * Appended to the title text in onCreate; nothing in this class changes it, so the title shows
     * the label followed by 0.
     */
    private int badgeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsing_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        titleView = (TextView)findViewById(R.id.tv_av);

        // The expanded and the in-between states share white text and an inset from DisplayUtil.dp2px(this,
        // 15). Only the collapsed state switches to text_normal and DisplayUtil.dp2px(this, 150).
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            // Runs on each app bar state change; every branch keeps the title visible, so only its
            // color and the toolbar inset differ between states.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrollState state, int offset) {
                if (state == ScrollState.EXPANDED ) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.white));
                    toolbar.setContentInsetsRelative(DisplayUtil.dp2px(NewTabMainActivity.this, 15), 0);
                } else if (state == ScrollState.COLLAPSED) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.text_normal));
                    toolbar.setContentInsetsRelative(DisplayUtil.dp2px(NewTabMainActivity.this, 150), 0);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.white));
                    toolbar.setContentInsetsRelative(DisplayUtil.dp2px(NewTabMainActivity.this, 15), 0);
                }
            }
        });


        // Emptied before the toolbar becomes the action bar, so its built-in title stays blank and
        // titleView is the only heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Hides the collapsing layout's own title while expanded and draws it white when
        // collapsed.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        StatusBarUtil.setTranslucent(this);
        // 添加Toolbar paddingTop
        StatusBarUtil.setToolbarPadding(this, toolbar);

        titleView.setText("管家360" + badgeCount);
    }
}
