/*
 * Keeps the browser activity in step with its view pager: each selected page index is stored on
 * the activity, the options menu is rebuilt, and the up button is set from that page and
 * navContext.
 */
package com.dordalor.cloud.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * monitor view pager states
 * 
 */
public class BrowserActivity$1 implements ViewPager.OnPageChangeListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    
    public BrowserActivity$1(final BrowserActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(final int position) {
        BrowserActivity.setCurrentPosition(this.this$0, position);
        // This asks the framework to rebuild the action bar menu for the page just selected.
        this.this$0.supportInvalidateOptionsMenu();
        // Any other page disables it; on page 0 outside a repo it is left unchanged.
        if (BrowserActivity.getCurrentPosition(this.this$0) != 0) {
            this.this$0.disableUpButton();
        }
        else if (this.this$0.navContext.inRepo()) {
            // Only page 0 inside a repo turns the up button on.
            this.this$0.enableUpButton();
        }
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
