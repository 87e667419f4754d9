/*
 * Drives the home screen of MainActivity in Robolectric against a StoreServer class rule whose
 * data is reset before each test. Every test signs in, runs StoreSelection, launches the main
 * screen, finds the home fragment by its tag and waits for its section rows before tapping
 * banners, products, videos and add-to-cart buttons. Results are read from the fragment on top of
 * activity_main_container, from intents the activity started, and from the local cart database.
 * Some tests build a HorizontalListAdapter or MyPagerAdapterImageNew directly and pass an old row
 * back as convertView, so leftovers from a reused row show up. Background work is awaited by
 * polling the main looper through waitFor.
 */
package com.fendano.Unknown.views;

import com.fendano.Unknown.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.fendano.Unknown.R;
import com.fendano.Unknown.StoreServer;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.Unknown.comman.utils.MyPagerAdapterImageNew;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.ui.HorizontalListAdapter;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.controllers.StoreSelection;
import com.fendano.Unknown.controllers.VideoPlayer;
import com.fendano.Unknown.vos.StoreProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen of a signed-in user against the store server: its sections, the taps on its
 * rows and add to cart from a products_vertical row.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeNewThemeTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * As a class rule the server wraps the whole class once, so every test talks to the same
     * instance; signIn resets its data before each test instead.
     */
    @ClassRule
    public static StoreServer storeServer = new StoreServer();

    MainActivity activity;
    /**
     * Tests read homeSections from this fragment and some replace it before calling setHomeData to
     * rebuild the rows.
     */
    FragmentHomeNewTheme home;
    /**
     * Holds one child row per home section, in the order of homeSections; items(int) indexes into
     * it.
     */
    LinearLayout sections;

    /**
     * The order matters: reset the server, sign in, run store selection, then launch the main
     * screen, then look up the home fragment, which exists only after the launch.
     */
    @Before
    public void signIn() throws Exception {
        // Clears carts and other changes earlier tests made on the shared server, so each test
        // starts from the same data.
        StoreServer.get("_test/reset");
        Screens.signIn();
        Robolectric.buildActivity(StoreSelection.class).setup();
        activity = Screens.launch(null);
        // findFragmentByTag gives null when no fragment has the tag, so a missing home fragment
        // fails on the next line with a NullPointerException.
        home = (FragmentHomeNewTheme) activity.getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_HOME_NEW_THEME);
        sections = home.getView().findViewById(R.id.fragment_home_new_theme_linear_main);
        // The sections arrive from the server asynchronously; at least two rows are awaited
        // because the tests index rows 0 and 1 directly.
        waitFor(() -> sections.getChildCount() >= 2);
    }

    @Test
    public void showsARowOfEachTypeTheServerSendsUnderItsTitle() {
        // The fourteen view types the reset server sends, in section order; the asserts below tie
        // each type to its row index.
        String[] types = {"large", "products_horizontal", "video_banner", "extra_large_banner", "gif_banner", "horizontal", "medium",
                "medium_small", "small", "vertical", "products_vertical", "products_horizontal_recently", "singleproduct", "bottom_banner"};
        assertEquals(types.length, sections.getChildCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], home.homeSections.get(i).getView_type());
            // Each row shows one item view per product of its section, so an empty product list
            // must give an empty row.
            assertEquals(home.homeSections.get(i).getProductList().size(), items(i).getChildCount());
        }
        // Row 1 is the products_horizontal section, whose title is Clothing and whose first
        // product is Cotton Shirt.
        assertEquals("Clothing", ((TextView) sections.getChildAt(1).findViewById(R.id.row_home_new_theme_textview_title)).getText().toString());
        assertEquals("Cotton Shirt", name(items(1)));
        assertEquals("Trail Shoes", name(items("products_horizontal_recently")));
        assertEquals("Steel Kettle", name(items("singleproduct")));
    }

    @Test
    public void bannerWithACategoryOpensItsListing() {
        // Row 0 is the large section; its first banner carries category 1, so the click must open
        // a product listing with CATEGORY_KEY set to "1".
        items(0).getChildAt(0).performClick();
        // Read once: top() flushes pending transactions, so the click has already committed the
        // listing fragment here.
        Fragment top = top();
        assertTrue(top instanceof FragmentProductListing);
        assertEquals("1", top.getArguments().getString(Tags.CATEGORY_KEY));
    }

    @Test
    public void bannerWithAnExternalLinkOpensItsWebPage() {
        // Replaces all sections with one large banner that has empty product, category and brand
        // ids but an external URL, so only the web-page path is left for the click.
        StoreProduct banner = show("large", product("", "", "", StoreServer.URL + "terms"));
        items(0).getChildAt(0).performClick();
        assertTrue(top() instanceof FragmentWebviewGeneral);
        assertEquals(banner.getExternalURL(), top().getArguments().getString(Tags.URL_GENERAL));
    }

    @Test
    public void productOpensItsDetails() {
        // The first product of row 1 is Cotton Shirt, whose product id is 11 and sku SH-001; both
        // must travel in the details fragment's arguments.
        items(1).getChildAt(0).performClick();
        assertTrue(top() instanceof FragmentProductDetails);
        assertEquals("11", top().getArguments().getString(Tags.Product_id));
        assertEquals("SH-001", top().getArguments().getString(Tags.Sku_id));
    }

    @Test
    public void taggedBrandBannerShowsItsTagsAndOpensTheBrandListing() {
        // The first banner of the horizontal section carries two tags, New and Sale, and brand 2.
        View banner = items("horizontal").getChildAt(0);
        assertEquals("New", ((TextView) banner.findViewById(R.id.row_product_grid_textview_tag1)).getText().toString());
        assertEquals("Sale", ((TextView) banner.findViewById(R.id.row_product_grid_textview_tag2)).getText().toString());
        banner.performClick();
        assertTrue(top() instanceof FragmentProductListing);
        // A brand banner opens the listing with "cattype" set to "brands" and the brand id in
        // CATEGORY_KEY, not a category id.
        assertEquals("brands", top().getArguments().getString("cattype"));
        assertEquals("2", top().getArguments().getString(Tags.CATEGORY_KEY));
    }

    @Test
    public void videoOpensThePlayerAndMuteTogglesTheSound() {
        PlayerView playerView = items("video_banner").getChildAt(0).findViewById(R.id.player_view);
        // Tapping the video surface starts the VideoPlayer activity; Robolectric records the
        // intent, read back with getNextStartedActivity.
        playerView.getVideoSurfaceView().performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals(StoreServer.URL + "videos/shop_tour.mp4", started.getStringExtra("VideoURL"));

        // The mute view toggles the player volume: after the first tap it is 1, after the second
        // 0; idling the looper runs the posted change before the volume is read.
        items("video_banner").getChildAt(0).findViewById(R.id.row_video_mute).performClick();
        ShadowLooper.idleMainLooper();
        // A delta of 0 demands the exact volume, which holds since only the values 0 and 1 are
        // set.
        assertEquals(1f, ((PlayerView) items("video_banner").getChildAt(0).findViewById(R.id.player_view)).getPlayer().getVolume(), 0f);
        items("video_banner").getChildAt(0).findViewById(R.id.row_video_mute).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0f, ((PlayerView) items("video_banner").getChildAt(0).findViewById(R.id.player_view)).getPlayer().getVolume(), 0f);
    }

    @Test
    public void recycledVideoRowPlaysAndOpensItsNewVideo() {
        // Copies the section's list so adding the extra video does not change the home fragment's
        // own data.
        ArrayList<StoreProduct> videos = new ArrayList<>(list("video_banner"));
        StoreProduct other = product("", "1", "", "");
        other.setImgUrl(StoreServer.URL + "videos/new_arrivals.mp4");
        videos.add(other);
        HorizontalListAdapter adapter = new HorizontalListAdapter(activity, R.layout.row_video_banner, videos, false, "video_banner");
        // The row for position 1 is made from the row first built for position 0, as a list
        // recycles its rows, so the player must switch to the new URL.
        PlayerView playerView = adapter.getView(1, adapter.getView(0, null, sections), sections).findViewById(R.id.player_view);
        // Compares the URI of the item the player was given with the second video's URL.
        assertEquals(other.getImgUrl(), playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        playerView.getVideoSurfaceView().performClick();
        assertEquals(other.getImgUrl(), shadowOf(activity).getNextStartedActivity().getStringExtra("VideoURL"));
        // The adapter here is owned by the test and never shown, so its player is released by
        // hand.
        playerView.getPlayer().release();
    }

    @Test
    public void videoRowWithoutAVideoHasItsPlayerReleasedOnRebuild() {
        StoreProduct video = product("", "1", "", "");
        // An empty image URL gives the row a player with no video to play.
        video.setImgUrl("");
        show("video_banner", video);
        // A one-element array lets the listener, an inner class, set a flag the lambda below
        // reads.
        boolean[] released = {false};
        PlayerView playerView = items(0).getChildAt(0).findViewById(R.id.player_view);
        ((SimpleExoPlayer) playerView.getPlayer()).addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released[0] = true;
            }
        });
        // Rebuilds every row from homeSections; waitFor fails with "timed out" if the old row's
        // player is never released.
        home.setHomeData();
        waitFor(() -> released[0]);
    }

    @Test
    public void bannerPagerKeepsItsOwnPagesWhenAnotherIsBuilt() {
        // Needs at least two large banners, since page 1 of this pager is read below.
        ArrayList<StoreProduct> banners = list("large");
        MyPagerAdapterImageNew pager = new MyPagerAdapterImageNew(activity, activity.getSupportFragmentManager(), 0, banners);
        // A second adapter over the gif banners is built only for its side effect; the first one
        // must still give its own page 1 after it.
        new MyPagerAdapterImageNew(activity, activity.getSupportFragmentManager(), 0, list("gif_banner"));
        assertEquals(banners.get(1).getImgUrl(), pager.getItem(1).getArguments().getString("fileUrl"));
    }

    @Test
    public void bottomBannerLoadsThroughFresco() {
        // The bottom banner image is a SimpleDraweeView; a non-null controller shows the image
        // request was set up through Fresco.
        SimpleDraweeView image = items("bottom_banner").getChildAt(0).findViewById(R.id.row_product_bottom_banner_imageview_main);
        assertNotNull(image.getController());
    }

    @Test
    public void addToCartStoresTheItemAndCountsItInTheBadge() {
        // Adds the first product of the products_vertical row; user 101 and Tags.SUPPLIER_ID key
        // the local cart.
        items("products_vertical").getChildAt(0).findViewById(R.id.row_product_textview_add_cart).performClick();
        // The cart write finishes in the background, so the test polls the database before it
        // looks at the snackbar.
        waitFor(() -> new DBService().getTotalCartCount(activity, Tags.SUPPLIER_ID, "101") > 0);
        waitFor(() -> snackbar() != null);
        assertEquals("Added to cart", snackbar());
        // The badge must show the same count the database holds, so the two cannot drift apart.
        assertEquals(String.valueOf(new DBService().getTotalCartCount(activity, Tags.SUPPLIER_ID, "101")),
                ((TextView) activity.findViewById(R.id.actionbar_title_textview_badge_cart)).getText().toString());
        // the "verticalview" rebuild paints the button as in the cart
        TextView button = items("products_vertical").getChildAt(0).findViewById(R.id.row_product_textview_add_cart);
        // 0xFFFFFFFF is opaque white in Android's ARGB color format.
        assertEquals(0xFFFFFFFF, button.getCurrentTextColor());
    }

    @Test
    public void addToCartFromARecycledRowAddsItsNewItem() {
        LinearLayout rows = items("products_vertical");
        HorizontalListAdapter adapter = new HorizontalListAdapter(activity, R.layout.row_product_vertical, list("products_vertical"), false, "products_vertical");
        // the row that showed Linen Shirt is bound to Cotton Shirt
        View row = adapter.getView(0, adapter.getView(1, null, rows), rows);
        // The tap must act on the item bound last, position 0 with sku SH-001, not on the one the
        // reused row was built for.
        row.findViewById(R.id.row_product_textview_add_cart).performClick();
        waitFor(() -> snackbar() != null);
        assertEquals("Added to cart", snackbar());
        assertTrue(new DBService().getAllCartProductSku(activity, Tags.SUPPLIER_ID).contains("SH-001"));
    }

    @Test
    public void recycledProductRowShowsOnlyItsNewItemsBadgesAndDate() {
        // Cotton Shirt has a tag and a date, Steel Kettle neither, Linen Shirt is out of stock
        ArrayList<StoreProduct> products = new ArrayList<>();
        products.add(list("products_horizontal").get(0));
        products.add(list("singleproduct").get(0));
        products.add(list("products_horizontal").get(1));
        // Gives the first product an expiry date, so a date shown on its row must vanish when the
        // row is reused for the product without one.
        products.get(0).setExpiration_date("2027-03-01");
        HorizontalListAdapter adapter = new HorizontalListAdapter(activity, R.layout.row_product_horizontal, products, false, "products_horizontal");
        View row = null;
        for (int i = 0; i < products.size(); i++) {
            // Each pass reuses the row of the previous position, so tags, out-of-stock mark and
            // date left from the former product would differ from a fresh row.
            row = adapter.getView(i, row, sections);
            View fresh = adapter.getView(i, null, sections);
            for (int id : new int[]{R.id.row_product_grid_textview_tag1, R.id.row_product_grid_textview_tag2,
                    R.id.row_product_grid_textview_outofstock, R.id.row_product_expiry_date}) {
                TextView shown = row.findViewById(id), expected = fresh.findViewById(id);
                // Text and visibility are joined into one string so a failure shows both at once.
                assertEquals(expected.getText() + " " + expected.getVisibility(), shown.getText() + " " + shown.getVisibility());
            }
        }
        // After the loop the row holds the last product, Linen Shirt, which is out of stock, so
        // the mark must be visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_product_grid_textview_outofstock).getVisibility());
    }

    @Test
    public void addToCartTheServerRefusesShowsItsMessage() {
        // Linen Shirt is out of stock on the server
        items("products_vertical").getChildAt(1).findViewById(R.id.row_product_textview_add_cart).performClick();
        // The server refuses the out-of-stock product; its message contains "stock" and nothing
        // may reach the local cart.
        waitFor(() -> snackbar() != null);
        assertTrue(snackbar().toLowerCase().contains("stock"));
        assertEquals(0, new DBService().getAllCartProductSku(activity, Tags.SUPPLIER_ID).size());
    }

    // ---- helpers

    LinearLayout items(int section) {
        // The section row at that index holds its item views in the
        // row_home_new_theme_linear_items layout.
        return sections.getChildAt(section).findViewById(R.id.row_home_new_theme_linear_items);
    }

    /** The rows of the (first) section of the given view type. */
    LinearLayout items(String viewType) {
        int i = 0;
        // Scans homeSections for the first matching type; a type no section has runs off the list
        // with an IndexOutOfBoundsException.
        while (!home.homeSections.get(i).getView_type().equals(viewType)) {
            i++;
        }
        return items(i);
    }

    /** The items of the (first) section of the given view type. */
    ArrayList<StoreProduct> list(String viewType) {
        int i = 0;
        while (!home.homeSections.get(i).getView_type().equals(viewType)) {
            i++;
        }
        // Returns the section's own list, so changes to it or its products also change what the
        // home fragment holds.
        return home.homeSections.get(i).getProductList();
    }

    /** The product name on the first row of a section. */
    String name(LinearLayout rows) {
        // Reads only the first item view; an empty row gives a NullPointerException.
        return ((TextView) rows.getChildAt(0).findViewById(R.id.row_product_textview_name)).getText().toString();
    }

    Fragment top() {
        // Runs pending fragment transactions first, so a fragment that a click committed is
        // already the one found in the container.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    /** One section of the given view type holding one item, shown alone. */
    StoreProduct show(String viewType, StoreProduct item) {
        // The title is set empty and the list holds exactly the given item.
        StoreCategoryVO section = new StoreCategoryVO();
        section.setTitle("");
        section.setView_type(viewType);
        ArrayList<StoreProduct> list = new ArrayList<>();
        list.add(item);
        section.setProductList(list);
        home.homeSections = new ArrayList<>();
        home.homeSections.add(section);
        // The fragment rebuilds its rows from the new homeSections, so the single section becomes
        // row 0.
        home.setHomeData();
        return item;
    }

    /**
     * Empty ids leave a banner with none of category, brand or product; the sku is empty and
     * Mute_CheckValue is "0".
     */
    StoreProduct product(String productId, String categoryId, String brandId, String externalUrl) {
        StoreProduct p = new StoreProduct();
        p.setProduct_id(productId);
        p.setCategoryId(categoryId);
        p.setBrandID(brandId);
        p.setExternalURL(externalUrl);
        p.setImgUrl(StoreServer.URL + "images/banner_sale.png");
        p.setSku("");
        p.setMute_CheckValue("0");
        return p;
    }

    String snackbar() {
        // Idling first lets a snackbar whose show was posted to the main looper appear before the
        // lookup.
        ShadowLooper.idleMainLooper();
        // Uses the material snackbar_text id; null means no snackbar is showing.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls at most 200 times with a 50 ms sleep, about ten seconds, running due main-looper
        // work each round while background threads get time to finish.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrows the interrupt unchecked, since BooleanSupplier callers here do not
                // declare checked exceptions.
                throw new RuntimeException(e);
            }
        }
        // A last check after the loop fails the test with "timed out" when the condition never
        // became true.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
