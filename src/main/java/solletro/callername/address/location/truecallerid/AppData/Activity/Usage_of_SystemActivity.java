/*
 * Shows two system-information fragments in a ViewPager tied to a TabLayout, with a medium native
 * ad loaded into its own container. The pager adapter supplies both fragments and their tab
 * titles, setupWithViewPager builds the tabs from those titles, and onCreate then spaces the two
 * tabs apart. Leaving, by system back or by the on-screen arrow, advances the shared interstitial
 * counter and may show an ad before the activity finishes.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import fragments.SystemInfoFirstFragment;
import fragments.SystemInfoSecondFragment;

import common.AppInit;

public class Usage_of_SystemActivity extends AppCompatActivity {
    RelativeLayout callerIdMainLayout;
    private ViewPager pager;
    TabLayout tabs;

    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String loginUser = AppPreferences.getLoginUser();
        AdConfig config = new ConfigParser().parse(loginUser, AdConfig.class);
        // For example, with a click counter of 4, a stored count of 8 shows the Alt ad and
        // finishes only on its completion, while a count of 9 finishes at once. A click counter of
        // 0 never shows an ad.
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    Usage_of_SystemActivity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Positions 0 and 1 are the only pages. getItem and getPageTitle return null for any other
     * index, but the pager never asks for one because getCount returns 2.
     */
    public class SystemInfoPagerAdapter extends FragmentPagerAdapter {
        public SystemInfoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            if (i == 0) {
                return "System Info 1";
            }
            if (i == 1) {
                return "System Info 2";
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return new SystemInfoFirstFragment();
            }
            if (i == 1) {
                return new SystemInfoSecondFragment();
            }
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_usageofsystem);
        // Load native ad into the container
        NativeAdManager.getInstance().loadMediumNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_container), (LinearLayout) findViewById(R.id.ad_layout));
        AppInit.init(this);
        this.callerIdMainLayout = findViewById(R.id.callerid_main_ll);
        this.pager = findViewById(R.id.vp);
        // The adapter must be set before setupWithViewPager so the tabs are created from its two
        // titles; the child lookups below depend on those tabs existing.
        this.pager.setAdapter(new SystemInfoPagerAdapter(getSupportFragmentManager()));
        this.tabs = findViewById(R.id.tabLayout);
        this.tabs.setupWithViewPager(this.pager);
        // Child 0 of the TabLayout is the strip that holds the tab views, and its children 0 and 1
        // are the two tabs. A 20 px right margin here and a 20 px left margin on the second tab
        // leave a 40 px gap between them; setMargins takes pixels, not dp.
        View firstTab = ((ViewGroup) this.tabs.getChildAt(0)).getChildAt(0);
        ViewGroup.MarginLayoutParams firstTabParams = (ViewGroup.MarginLayoutParams)
                firstTab.getLayoutParams();
        firstTabParams.setMargins(0, 0, 20, 0);
        // requestLayout makes the changed margins take effect on the next layout pass.
        firstTab.requestLayout();
        View secondTab = ((ViewGroup) this.tabs.getChildAt(0)).getChildAt(1);
        ViewGroup.MarginLayoutParams secondTabParams = (ViewGroup.MarginLayoutParams)
                secondTab.getLayoutParams();
        secondTabParams.setMargins(20, 0, 0, 0);
        secondTab.requestLayout();
        // The on-screen back arrow shares onBackPressed, so it advances the same counter and can
        // trigger the same ad.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Usage_of_SystemActivity.this.onBackPressed();
            }
        });
    }
}
