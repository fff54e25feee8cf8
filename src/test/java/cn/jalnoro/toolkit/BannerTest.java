/*
 * Drives the banner through FunctionLibrary and directly through AdmobBannerLibrary on a started
 * game activity, then checks the frame's AdView child, its gravity and visibility, and the log
 * lines. Loads finish on other threads, so each test waits with Await. loadedBanner waits for
 * exactly one receive line for the unit. It then expects the banner to be the frame's only child
 * and to carry that unit id.
 */
package cn.jalnoro.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jalnoro.BeatFire.Await;

import com.brasavia.jalnoro.AppActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private AppActivity activity;
    private FrameLayout frame;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The first child of the content view is the container the banner is added to.
        frame = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private AdView loadedBanner(String unitId, long timeoutMillis) {
        // The count must be exactly one, so a second receive for the same unit is not taken as the
        // awaited load.
        Await.until(() -> Await.logged(AdmobBannerLibrary.tag, "banner recv for unit id: " + unitId + " !") == 1, timeoutMillis);
        assertEquals(1, frame.getChildCount());
        AdView banner = (AdView) frame.getChildAt(0);
        assertEquals(unitId, banner.getAdUnitId());
        return banner;
    }

    private static int gravity(AdView banner) {
        return ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity;
    }

    @Test
    public void bannerLoadsThenShowsAtTopOrBottomAndHides() throws InterruptedException {
        FunctionLibrary.initData(activity, frame, "ca-app-pub-1/10", "ca-app-pub-1/20");
        FunctionLibrary.setIsAdmobBannerInitComplete(true);
        // as the game's timer starts it; shown before the view exists, it shows once loaded
        Thread timer = new Thread(FunctionLibrary::startLoadAds);
        timer.start();
        timer.join();
        FunctionLibrary.setBannerVisible(true);
        AdView banner = loadedBanner("ca-app-pub-1/10", 2000);

        FunctionLibrary.setBannerIsTop(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Switching between top and bottom keeps the horizontal centering in the gravity.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(banner));
        FunctionLibrary.setBannerIsTop(false);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(banner));
        FunctionLibrary.setBannerVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void failingPrimaryIsRetriedOnceThenSecondaryLoads() {
        FunctionLibrary.initData(activity, frame, "primary", "ca-app-pub-1/20");
        FunctionLibrary.setAdmobSecondaryIds("ca-app-pub-1/30", "ca-app-pub-1/40");
        FunctionLibrary.setIsAdmobBannerInitComplete(true);
        FunctionLibrary.startLoadAds();
        // The id "primary" is expected to fail, while ids shaped like ca-app-pub-1/30 load. The 7
        // s timeout leaves room for the failure, one retry and the secondary's load, and two
        // "banner load primary" lines show the retry happened exactly once.
        loadedBanner("ca-app-pub-1/30", 7000);
        assertEquals(2, Await.logged("Ads", "banner load primary"));
    }

    @Test
    public void nothingLoadsBeforeInitCompleteNorWithoutPrimaryId() {
        FunctionLibrary.initData(activity, frame, "ca-app-pub-1/11", "ca-app-pub-1/20");
        FunctionLibrary.setIsAdmobBannerInitComplete(false);
        FunctionLibrary.startLoadAds();
        Await.idleFor(100);
        // While the flag is false, startLoadAds adds no view.
        assertEquals(0, frame.getChildCount());
        FunctionLibrary.setIsAdmobBannerInitComplete(true);
        FunctionLibrary.startLoadAds();
        loadedBanner("ca-app-pub-1/11", 2000);

        FrameLayout otherFrame = new FrameLayout(activity);
        FunctionLibrary.initData(activity, otherFrame, "", "ca-app-pub-1/20");
        FunctionLibrary.startLoadAds();
        Await.idleFor(100);
        assertEquals(0, otherFrame.getChildCount());
        // Only one banner load line appears in the whole test. The refused start logged none, and
        // the empty primary id on otherFrame starts no load.
        assertEquals(1, Await.logged("Ads", "banner load"));
    }

    @Test
    public void heightOnlyWhileShownAlignmentAndViewLifecycle() {
        AdmobBannerLibrary library = new AdmobBannerLibrary(activity, frame, "ca-app-pub-1/12");
        // The height stays 0 before a load and, on the next check, while the banner is loaded but
        // hidden. It becomes positive only once the banner is shown.
        assertEquals(0, library.getBannerHeight(), 0);
        library.startLoadAds();
        AdView banner = loadedBanner("ca-app-pub-1/12", 2000);
        assertEquals(0, library.getBannerHeight(), 0);
        library.setBannerVisible(true);
        assertTrue(library.getBannerHeight() > 0);

        // Alignment 0 gives left and 2 gives right. 7 is expected to give right as well, and the
        // gravity stays bottom because top was never set.
        library.setHorizontalAlignment(0);
        assertEquals(Gravity.LEFT | Gravity.BOTTOM, gravity(banner));
        library.setHorizontalAlignment(2);
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, gravity(banner));
        library.setHorizontalAlignment(7);
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, gravity(banner));

        library.onPause();
        library.onResume();
        library.onDestroy();
        assertEquals(1, Await.logged("Ads", "banner pause ca-app-pub-1/12"));
        assertEquals(1, Await.logged("Ads", "banner resume ca-app-pub-1/12"));
        // onDestroy takes the banner view out of the frame.
        assertEquals(0, frame.getChildCount());

        AdmobBannerLibrary withoutId = new AdmobBannerLibrary(activity, frame, "");
        withoutId.startLoadAds();
        withoutId.setHorizontalAlignment(1);
        // With an empty id no view is ever made, and setting the alignment on the missing banner
        // adds nothing.
        assertEquals(0, frame.getChildCount());
    }
}
