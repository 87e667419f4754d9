/*
 * Drives the catalog services of the store app against the local test server reached through
 * url(...). Each test checks both what a call returns and what it leaves behind: rows in the
 * offline tables, shared preferences, or a file of recently viewed products. Service methods are
 * called directly, while intent services are built with Robolectric and their onHandleIntent is
 * run on the test thread, so stored state can be read right after. Helper methods wrap the long
 * brand, product list and detail calls so each test passes only the values it varies. Most tests
 * pair a request that succeeds with one for an unknown id or filter that is expected to give
 * status "0".
 */
package com.fendano.Unknown.comman.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.db.tabels.OfflineMst;
import com.fendano.Unknown.comman.db.tabels.OfflineMst_Home;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData;
import com.fendano.Unknown.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.BrandVO;
import com.fendano.Unknown.vos.CategoryVO;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Categories, brands, product lists, details, related products, search and home data, and their services. */
public class CatalogServicesTest extends StoreTest {

    /** The reply kept offline under responseId, or null. */
    String offline(String table, String responseId) {
        // Looks up the stored reply with a bound parameter instead of pasting the id into the SQL,
        // so ids holding letters or dashes, like the product detail keys, need no quoting; the
        // table and column names come from the table classes.
        return query("SELECT " + OfflineMst.RESPONSE + " FROM " + table + " WHERE " + OfflineMst.RESPONSE_ID + "=?", responseId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoryTreeIsReadAndKeptOffline() {
        // The ResponseVO passed in names the offline slot, so the reply is expected to be stored
        // under its response id "31", which the last assertion reads back.
        ResponseVO offline = new ResponseVO();
        offline.setResponseId("31");
        offline.setPageId("3");
        ServerResponseVO vo = new GetCategoriesService().getAllCategories(ctx, offline, url(Tags.GetCategoryWebservice), true);
        ArrayList<CategoryVO> top = (ArrayList<CategoryVO>) vo.getData();
        assertEquals("Clothing", top.get(0).getStringCategoryName());
        // Subcategories hang off each CategoryVO; the second child of the first top-level category
        // has level 1.
        assertEquals("Shoes", top.get(0).getArrayListCategory().get(1).getStringCategoryName());
        assertEquals(1, top.get(0).getArrayListCategory().get(1).getLevel());
        // A name from elsewhere in the tree shows that the stored row holds more than the first
        // category.
        assertTrue(offline(OfflineMst.TABLE_NAME, "31").contains("Kitchen"));
    }

    /**
     * Calls the newer brand service with fixed device and platform values; the test below passes
     * type "1" for brands and "2" for makers, and an empty category for all of them.
     */
    ServerResponseVO brands(String categoryId, String type) {
        return new BrandResultNew().fetchBrandResult(ctx, url(Tags.GetBrandsWebservice), categoryId, type, "device", "android", "");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void brandsAndManufacturersOfACategory() throws Exception {
        // An empty category with type "1" yields two brands, while category "5" with type "2"
        // yields one maker.
        assertEquals(2, ((ArrayList<BrandVO>) brands("", "1").getData()).size());
        ArrayList<BrandVO> makers = (ArrayList<BrandVO>) brands("5", "2").getData();
        assertEquals(1, makers.size());
        assertEquals("Riverworks", field(makers.get(0), "title"));
        // An unknown category yields status "0" rather than an empty list.
        assertEquals("0", brands("99", "1").getStatus());
        // The older FetchBrandResult takes only the URL, category and type, and its first maker is
        // expected to carry categoryId "3".
        ServerResponseVO old = new FetchBrandResult().fetchBrandResult(ctx, url(Tags.GetBrandsWebservice), "", "2");
        assertEquals("3", field(((ArrayList<BrandVO>) old.getData()).get(0), "categoryId"));
    }

    /**
     * Wraps the long product search call: only category, search text, sort and listing type vary,
     * the page is always "1" and both trailing flags are false; it returns the data object of the
     * reply.
     */
    JSONObject products(String categoryId, String search, String sort, String type) throws Exception {
        ServerResponseVO vo = new ProductDetailServiceNew().getCategoryProduct(new ResponseVO(), ctx, url(Tags.GetCategoryProductSearchWebservice),
                categoryId, search, "", "", "", USER, EMAIL, "1", sort, "", type, "device", "android", "", false, false);
        return data(vo);
    }

    @Test
    public void productListFiltersByCategoryBrandMakerAndSearch() throws Exception {
        // Sorting by "name" puts the cotton shirt first of the three clothing products, while
        // "price_desc" puts product 13 first.
        JSONArray clothing = products("1", "", "name", "").getJSONArray("item_list");
        assertEquals(3, clothing.length());
        assertEquals("Cotton Shirt", clothing.getJSONObject(0).getString("name"));
        assertEquals("13", products("1", "", "price_desc", "").getJSONArray("item_list").getJSONObject(0).getString("productid"));
        // Search text alone, with no category, matches two products.
        assertEquals(2, products("", "shirt", "", "").getJSONArray("item_list").length());
        // With a listing type, the id is read as a brand or maker id: brand "2" leads with product
        // 14, and maker "4" has two products.
        assertEquals("14", products("2", "", "", Tags.listingTypeBrands).getJSONArray("item_list").getJSONObject(0).getString("productid"));
        assertEquals(2, products("4", "", "", Tags.listingTypeManufactures).getJSONArray("item_list").length());
        // Search and category combine, so "shirt" within category "5" finds nothing and the data
        // reports status "0".
        assertEquals("0", products("5", "shirt", "", "").getString("status"));
    }

    @Test
    public void productListServiceKeepsThePageOffline() throws Exception {
        // The extras carry every filter as a string, page count included; only max price changes
        // between the two runs.
        Intent intent = new Intent(ctx, FetchProductListIntentService.class).putExtra("mStringCategoryId", "5")
                .putExtra("mStringUserID", USER).putExtra("mStringUserEmail", EMAIL).putExtra("mStringSearch", "")
                .putExtra("mStringMinPrice", "").putExtra("mStringMaxPrice", "30").putExtra("mIntPageCount", "1")
                .putExtra("mStringSortType", "").putExtra("type", "");
        // onHandleIntent is called directly on a created service, so the work runs synchronously
        // on the test thread.
        Robolectric.buildIntentService(FetchProductListIntentService.class, intent).create().get().onHandleIntent(intent);
        // The key is "22" followed by the supplier id, then the intent's values: category "5", two
        // empty ones, max price "30", page "1" and an empty one. It has to be rebuilt the same way
        // to find the row.
        JSONObject page = new JSONObject(offline(OfflineMst.TABLE_NAME, "22" + Tags.SUPPLIER_ID + "5" + "" + "" + "30" + "1" + ""));
        assertEquals("14", page.getJSONObject("data").getJSONArray("item_list").getJSONObject(0).getString("productid"));
        // Lowering max price to "10" changes the key, and no page is expected under it.
        intent.putExtra("mStringMaxPrice", "10");
        Robolectric.buildIntentService(FetchProductListIntentService.class, intent).create().get().onHandleIntent(intent);
        assertNull(offline(OfflineMst.TABLE_NAME, "22" + Tags.SUPPLIER_ID + "5" + "" + "" + "10" + "1" + ""));
    }

    /**
     * Asks for one product's detail with fixed device values; the returned status tells a known
     * product from an unknown one.
     */
    ServerResponseVO detail(String productId) {
        return new MultiAttributeProductService().getProductDetailVONamePare(ctx, new ResponseVO(), productId, USER, EMAIL, "",
                "device", "android", "", false);
    }

    @Test
    public void productDetailOfAKnownProduct() throws Exception {
        // The product sits under "details" in the data, and its average rating comes back as the
        // string "4.0".
        JSONObject product = data(detail("11")).getJSONObject("details");
        assertEquals("Cotton Shirt", product.getString("name"));
        assertEquals("4.0", product.getString("average_rating"));
        assertEquals("0", detail("99").getStatus());
    }

    @Test
    public void productDetailServiceKeepsTheProductOfflineAndRecentlyViewed() throws Exception {
        // The service runs as a signed-in user.
        signIn();
        Intent intent = new Intent(ctx, FetchProductDetailIntentService.class).putExtra(Tags.INTENT_PARAM_SKU, "KT-001")
                .putExtra(Tags.INTENT_PARAM_PRODUCT_ID, "14");
        Robolectric.buildIntentService(FetchProductDetailIntentService.class, intent).create().get().onHandleIntent(intent);
        // The offline key joins "12", SKU "KT-001" and product id "14" into "12KT-00114".
        assertTrue(offline(OfflineMst.TABLE_NAME, "12KT-00114").contains("Steel Kettle"));
        // The reused intent keeps the SKU, so the key for unknown product "99" is "12KT-00199",
        // and nothing is expected under it.
        intent.putExtra(Tags.INTENT_PARAM_PRODUCT_ID, "99");
        Robolectric.buildIntentService(FetchProductDetailIntentService.class, intent).create().get().onHandleIntent(intent);
        assertNull(offline(OfflineMst.TABLE_NAME, "12KT-00199"));
        // Besides the offline row, the run leaves view type "1" in the app view preferences.
        assertEquals("1", ctx.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_VIEW, 0).getString(Tags.VIEWTYPE, ""));
        // Recently viewed products are a JSON array in a Recentlyview file, in a folder named
        // after the app inside the files directory; product 14 is still first after the failed
        // request for 99.
        File recent = new File(ctx.getFilesDir(), ctx.getString(R.string.app_name) + "/Recentlyview");
        assertEquals("14", new JSONArray(new String(Files.readAllBytes(recent.toPath()))).getJSONObject(0).getString("productid"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void relatedProductsAreGroupedByTitle() {
        // One service instance serves both calls; the second passes an empty second argument and
        // unknown product "99".
        RelatedProductDetailService service = new RelatedProductDetailService();
        ArrayList<StoreCategoryVO> groups = (ArrayList<StoreCategoryVO>) service.getCategoryProduct(ctx,
                url(Tags.NewGETProductRelatedsWebservice), "11", "2", Tags.SUPPLIER_ID, USER).getData();
        // Related products come grouped by title, and each group has its own product list.
        assertEquals("Similar products", groups.get(0).getTitle());
        assertEquals("12", groups.get(0).getProductList().get(0).getProduct_id());
        // The price is parsed to a double, so it is compared with a tolerance of 0.001.
        assertEquals(34.5, groups.get(0).getProductList().get(0).getPrice(), 0.001);
        assertEquals("0", service.getCategoryProduct(ctx, url(Tags.NewGETProductRelatedsWebservice), "99", "", Tags.SUPPLIER_ID, USER).getStatus());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchFindsProductsByName() {
        FetchIntelligentSearchResult search = new FetchIntelligentSearchResult();
        // Only the last argument, the search text, varies; "shoe" matches exactly one product, id
        // 13.
        ServerResponseVO vo = search.fetchIntelligentSearch(ctx, url(Tags.IntelligentSearchWebservice), USER, "", Tags.SUPPLIER_ID, "", "", "", "shoe");
        ArrayList<GetOrderData.ProductList> found = (ArrayList<GetOrderData.ProductList>) vo.getData();
        assertEquals(1, found.size());
        assertEquals("13", found.get(0).getProduct_id());
        // Text that matches nothing gives status "0" rather than an empty list.
        assertEquals("0", search.fetchIntelligentSearch(ctx, url(Tags.IntelligentSearchWebservice), USER, "", Tags.SUPPLIER_ID, "", "", "", "zzz").getStatus());
    }

    @Test
    public void homeDataServiceKeepsTheHomePageOfTheTheme() throws Exception {
        signIn();
        // The supplier id is written into its preferences with commit(), so it is on disk before
        // the service runs.
        ctx.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0).edit().putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID).commit();
        // Tags.AppTheme is static and shared by all tests. It is saved, set to "2" for this run
        // and restored in finally, so a failing run does not leave theme "2" for later tests.
        String theme = Tags.AppTheme;
        Tags.AppTheme = "2";
        try {
            Robolectric.buildIntentService(FetchHomeScreenDataIntentService.class).create().get()
                    .onHandleIntent(new Intent(ctx, FetchHomeScreenDataIntentService.class));
        } finally {
            Tags.AppTheme = theme;
        }
        // The home page is kept in the home offline table under "4" joined with the supplier id
        // and user id. Its sections keep the server's order: a "large" view first, then a section
        // titled Clothing.
        JSONArray sections = new JSONObject(offline(OfflineMst_Home.TABLE_NAME_HOME, "4" + Tags.SUPPLIER_ID + USER))
                .getJSONObject("data").getJSONArray("details");
        assertEquals("large", sections.getJSONObject(0).getString("view_type"));
        assertEquals("Clothing", sections.getJSONObject(1).getString("title"));
    }

    @Test
    public void homeDataOfTheOldThemeIsNotKeptWithoutAResponseId() throws Exception {
        // Theme "1" data is fetched with an empty ResponseVO, so no response id names a row; the
        // reply still has 14 sections, yet the home table stays empty.
        ServerResponseVO vo = new StoreHomePageService().getStoreData(ctx, url(Tags.HomeScreenWebservice), USER, EMAIL, "1", new ResponseVO(), true);
        assertEquals(14, data(vo).getJSONArray("details").length());
        assertEquals("0", query("SELECT COUNT(*) FROM " + OfflineMst_Home.TABLE_NAME_HOME));
    }

    @Test
    public void priceDropAlertIsTakenOnce() {
        FetchPriceDropService service = new FetchPriceDropService();
        // The first request for product 13 registers the alert, and the identical second one gets
        // the already-registered message, so the order of the two calls matters.
        assertEquals("We will tell you when the price drops", service.fetchPriceDrop(ctx, url(Tags.PriceDropWebservice), "13",
                Tags.SUPPLIER_ID, "", USER, "device", "android", "", "0").getMsg());
        assertEquals("You already get a price drop alert for this product", service.fetchPriceDrop(ctx, url(Tags.PriceDropWebservice), "13",
                Tags.SUPPLIER_ID, "", USER, "device", "android", "", "0").getMsg());
        // An unknown product gives status "0", even with other device values.
        assertEquals("0", service.fetchPriceDrop(ctx, url(Tags.PriceDropWebservice), "99", Tags.SUPPLIER_ID, "", USER, "d", "a", "", "0").getStatus());
    }

    @Test
    public void customerCheckTellsWhetherTheItemIsInStock() {
        FetchCustomerCheckService service = new FetchCustomerCheckService();
        // Availability is keyed by SKU: "SH-001" gives status "1" and "SH-002" gives "0".
        assertEquals("1", service.fetchCustomerCheckInformation(ctx, url(Tags.CustomerCheckWebservice), Tags.SUPPLIER_ID, "SH-001").getStatus());
        assertEquals("0", service.fetchCustomerCheckInformation(ctx, url(Tags.CustomerCheckWebservice), Tags.SUPPLIER_ID, "SH-002").getStatus());
    }

    @Test
    public void zipCodeGivesItsCity() throws Exception {
        FetchUserZipcodeService service = new FetchUserZipcodeService();
        // The city comes from the data object's "city" field; an unknown zip code gives status
        // "0".
        assertEquals("Mumbai", field(service.UesrLoginOtp(ctx, url(Tags.GetZipcodeWebservice), "400050").getData(), "city"));
        assertEquals("0", service.UesrLoginOtp(ctx, url(Tags.GetZipcodeWebservice), "11111").getStatus());
    }
}
