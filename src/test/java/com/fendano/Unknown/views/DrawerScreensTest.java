/*
 * Opens the screens reached from MainActivity's navigation drawer header under Robolectric and
 * checks them against the StoreServer's seeded data. start() signs in, builds the StoreSelection
 * launcher, and launches MainActivity with the intent that the launcher started next. Tests then
 * reach each screen through tapDrawerRow or a direct header click, and read the top fragment with
 * Screens.current. find() searches a view tree by exact text, so rows built at run time can be
 * found without ids. Each test resets the store first and closes its screens afterwards.
 */
package com.fendano.Unknown.views;

import com.fendano.Unknown.Screens;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.fendano.Unknown.R;
import com.fendano.Unknown.StoreServer;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.controllers.StoreSelection;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static com.fendano.Unknown.Screens.context;
import static com.fendano.Unknown.Screens.current;
import static com.fendano.Unknown.Screens.idle;
import static com.fendano.Unknown.Screens.snackbar;
import static com.fendano.Unknown.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's screens (categories, brands, manufacturers, about pages, wishlist) as a signed-in
 * user reaches them from the drawer, against the store server.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /**
     * Closes the screens after every test so none carry into the next.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * One server is shared by the whole class; resetStore restores its seed data before each test.
     */
    @ClassRule
    public static StoreServer storeServer = new StoreServer();

    /** The launcher, then MainActivity, with the store's seed user (101) signed in. */
    @Before
    public void resetStore() throws Exception {
        // Puts the store back to its seed data.
        StoreServer.get("_test/reset");
    }

    /**
     * Signs in before the launcher is built, so the launcher starts MainActivity as a signed-in
     * user.
     */
    static MainActivity start() throws Exception {
        Screens.signIn();
        StoreSelection launcher = Robolectric.buildActivity(StoreSelection.class).setup().get();
        // The launcher only records the MainActivity intent, so the test launches that activity
        // itself.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity activity = Screens.launch(next);
        idle();
        return activity;
    }

    /** Opens the drawer and taps the row built in the given drawer section. */
    static void tapDrawerRow(MainActivity activity, int sectionId) {
        ((DrawerLayout) activity.findViewById(R.id.activity_main_drawer_layout)).openDrawer(GravityCompat.START);
        // Idling lets the drawer finish opening before its row is tapped.
        idle();
        ((ViewGroup) activity.navigationViewOld.getHeaderView(0).findViewById(sectionId)).getChildAt(0).performClick();
        // Idling runs the fragment transaction that the tap requested.
        idle();
    }

    /** The view under root showing exactly text, or null. */
    static View find(View root, String text) {
        // Matches only the whole text; searching is depth-first in child order, so the first match
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryTreeShowsTheStoreCategoriesAndATapOpensTheListing() throws Exception {
        MainActivity activity = start();
        tapDrawerRow(activity, R.id.nav_header_test_linear_categories);
        View screen = current(activity).getView();
        // The tree loads asynchronously; both top-level categories must appear.
        waitFor(() -> find(screen, "Clothing") != null && find(screen, "Home") != null);
        // The progress indicator must be hidden once the tree is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.pgbCategoryList).getVisibility());
        // a tap beside the label opens the category's children, a tap on a label its listing
        View node = (View) find(screen, "Clothing").getParent();
        while (!node.hasOnClickListeners()) {
            node = (View) node.getParent();
        }
        node.performClick();
        idle();
        // "Shoes" exists only after Clothing has been expanded; tapping its label opens the
        // listing for category "3".
        find(screen, "Shoes").performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentProductListing);
        assertEquals("3", current(activity).getArguments().getString(Tags.CATEGORY_KEY));
    }

    @Test
    public void categoryTreeLoadsWhenItsScreenIsAddedWithoutAnimation() throws Exception {
        MainActivity activity = start();
        // Adding the screen directly, without animation, must still start its load.
        activity.addFragmentWithoutAnimation(FragmentCategoryList.newInstance(), true,
                FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCategoryList.class.getName());
        idle();
        View screen = current(activity).getView();
        waitFor(() -> find(screen, "Clothing") != null);
        assertEquals(View.GONE, screen.findViewById(R.id.pgbCategoryList).getVisibility());
    }

    @Test
    public void categoryTreeStopsItsProgressWhenTheStoreCannotBeReached() throws Exception {
        MainActivity activity = start();
        StoreServer.unreachable(() -> {
            tapDrawerRow(activity, R.id.nav_header_test_linear_categories);
            View screen = current(activity).getView();
            // When the request fails the progress indicator must still hide, leaving a visible but
            // empty tree.
            waitFor(() -> screen.findViewById(R.id.pgbCategoryList).getVisibility() == View.GONE);
            ViewGroup tree = screen.findViewById(R.id.group_item_container);
            assertEquals(View.VISIBLE, tree.getVisibility());
            assertEquals(0, tree.getChildCount());
        });
    }

    @Test
    public void brandsAndManufacturersListTheStoresOwnAndATapOpensTheirListing() throws Exception {
        MainActivity activity = start();
        tapDrawerRow(activity, R.id.nav_header_test_linear_brands);
        GridView grid = current(activity).getView().findViewById(R.id.fragment_brand_gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getCount());
        // Tile 1 is Bluepeak; tapping it opens a listing keyed "2" with the brand listing type.
        View tile = grid.getAdapter().getView(1, null, grid);
        assertEquals("Bluepeak", text(tile, R.id.row_product_brand_textview_name));
        tile.performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentProductListing);
        assertEquals("2", current(activity).getArguments().getString(Tags.CATEGORY_KEY));
        assertEquals(Tags.listingTypeBrands, current(activity).getArguments().getString("cattype"));

        // Manufacturers reuse the same grid id, so the grid is looked up again on the new screen.
        tapDrawerRow(activity, R.id.nav_header_test_linear_manufactures);
        GridView makers = current(activity).getView().findViewById(R.id.fragment_brand_gridview);
        waitFor(() -> makers.getAdapter() != null);
        assertEquals(2, makers.getCount());
        assertEquals("Acme Mills", text(makers.getAdapter().getView(0, null, makers), R.id.row_product_brand_textview_name));
    }

    @Test
    public void aboutPagesOpenTheirTextOrTheirWebPage() throws Exception {
        MainActivity activity = start();
        tapDrawerRow(activity, R.id.nav_header_test_linear_about_app);
        ListView list = current(activity).getView().findViewById(R.id.fragment_about_page_listview);
        waitFor(() -> list.getAdapter() != null);
        // The About list has three pages; the first opens text, the third a web page.
        assertEquals(3, list.getCount());
        View about = list.getAdapter().getView(0, null, list);
        assertEquals("About us", text(about, R.id.row_page_textview_name));
        about.performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentCommonDescription);
        // The description text is trimmed because it may carry surrounding whitespace.
        assertEquals("A small shop of everyday goods.",
                text(current(activity).getView(), R.id.fragment_text_description_textview_title).trim());
        activity.onBackPressed();
        idle();
        // The list view from before is reused after going back, so the third row is built from it
        // again.
        list.getAdapter().getView(2, null, list).performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentYoutubeWebview);
        // The web page URL is passed under the key given by the app_name string resource.
        assertEquals("http://127.0.0.1/terms", current(activity).getArguments().getString(activity.getString(R.string.app_name)));
    }

    @Test
    public void wishlistShowsTheServersItemsAndRemovesOne() throws Exception {
        // Seeds the server wishlist directly with products 11, 13 and 14 before the app starts.
        HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + Tags.AddWishlistWebservice, new JSONObject(
                "{\"userid\":\"101\",\"products\":[{\"product_id\":\"11\"},{\"product_id\":\"13\"},{\"product_id\":\"14\"}]}"));
        MainActivity activity = start();
        // Clicks the header row itself rather than using tapDrawerRow.
        activity.navigationViewOld.getHeaderView(0).findViewById(R.id.nav_header_test_linear_wishlist).performClick();
        idle();
        ListView list = current(activity).getView().findViewById(R.id.fragment_order_listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        // Loading the wishlist also copies its three rows into the local database.
        assertEquals(3, new DBService().getWishListCount(context()));
        assertEquals("Cotton Shirt", text(list.getAdapter().getView(0, null, list), R.id.row_order_list_textview_name));
        assertEquals("SKU: SH-001", text(list.getAdapter().getView(0, null, list), R.id.row_order_list_textview_item_number));

        // removed on the server meanwhile: the store refuses, the rows stay
        HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice,
                new JSONObject("{\"userid\":\"101\",\"product_id\":\"14\"}"));
        remove(activity, list, 2);
        waitFor(() -> "This product is not in your wishlist".equals(snackbar(activity)));
        // The refused removal must leave all three rows and keep the list visible.
        assertEquals(3, list.getCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // the store can't be reached: the rows stay and the user is told
        StoreServer.unreachable(() -> {
            remove(activity, list, 1);
            waitFor(() -> "Not able to communicate with the server".equals(snackbar(activity)));
        });
        // A failed request must leave all three rows.
        assertEquals(3, list.getCount());

        remove(activity, list, 0);
        waitFor(() -> list.getCount() == 2);
        assertEquals("Removed from your wishlist", snackbar(activity));
        // After removing the shirt, Trail Shoes moves up to the first row.
        assertEquals("Trail Shoes", text(list.getAdapter().getView(0, null, list), R.id.row_order_list_textview_name));
        assertEquals(2, new DBService().getWishListCount(context()));
    }

    /**
     * Taps the row's delete icon and confirms with the dialog button labelled "Yes", found by its
     * text.
     */
    static void remove(MainActivity activity, ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.row_order_list_imageview_delete).performClick();
        idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes").performClick();
        idle();
    }

    @Test
    public void emptyWishlistShowsItsMessageAndLeadsBackToShopping() throws Exception {
        MainActivity activity = start();
        activity.navigationViewOld.getHeaderView(0).findViewById(R.id.nav_header_test_linear_wishlist).performClick();
        idle();
        View screen = current(activity).getView();
        // With nothing seeded, the empty-state layout is shown along with a snackbar.
        waitFor(() -> screen.findViewById(R.id.fragment_order_linear_empty).getVisibility() == View.VISIBLE);
        assertEquals("Your wishlist is empty", snackbar(activity));
        assertEquals("There is no product in your wishlist", text(screen, R.id.fragment_order_textview_nodata));
        // The shopping link on the empty state must return to the home screen.
        screen.findViewById(R.id.fragment_order_textview_cart_shopping).performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentHomeNewTheme);
    }
}
