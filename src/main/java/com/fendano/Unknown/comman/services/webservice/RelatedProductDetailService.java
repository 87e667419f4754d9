/*
 * Fetches the related products of one product and groups them by category. getCategoryProduct
 * reads the stored group id, builds a GET URL from it and the product id, calls sendRequest and
 * hands the reply to parseCategoryProductList. That method fills a ServerResponseVO whose data is
 * a list of StoreCategoryVO, each holding its own StoreProduct list. generateRequestJson also
 * builds a request object, but sendRequest sends only the URL. getCategoryProduct turns every
 * failure into a returned ServerResponseVO rather than an exception.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendano.Unknown.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetRelatedProductInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.allcommon.CommonClass;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ProductTagVO;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.StoreProduct;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedProductDetailService
{
	/**
	 * Key names looked up in the related-products response JSON and in each item of it.
	 */
	public static final String  PARAM_SPECIALPRICE = "specialprice",
			PARAM_PRODUCT_DETAILS = "product_details",
			PARAM_OFFER = "offer", PARAM_STOCK_STATUS = "stock_status",
			PARAM_SRP = "srp", PARAM_SKU = "sku",
			PARAM_PRODUCT_DESCRIPTION = "shortdescription",
			PARAM_TYPE_ID = "typeid", PARAM_PRODUCT_IMAGES = "product_image",
			PARAM_PRODUCT_ID = "productid",
			PARAM_RELATED_ITEMS = "related_items",
			PARAM_TOTAL_COOUNT = "total_count",
			PARAM_INDEX = "index", PARAM_ITEM_LIST = "item_list",
			PARAM_PRODUCT_SMALL_IMAGE = "smallimageurl",
			PARAM_CATEGORY_NAME = "category_name", PARAM_TITLE = "title",
			PARAM_CATEGORY_ID = "category_id", PARAM_NAME = "name",
			PARAM_PACKAGE_DETAILS = "package_details",
			PARAM_EXPIRY_DATE = "expiration_date",
			PARAM_RESTOCK_DATE = "restock_date",
			PARAM_PRODUCT_NAME = "product_name", PARAM_PACK_QTY = "pack_qty",
			PARAM_PACK_PRICE = "pack_price", PARAM_IMAGE = "image",
			PARAM_MINIMUM_QTY = "minimum_quantity",
			PARAM_MAXIMUM_QTY = "maximum_quantity",
			PARAM_PACK_TYPE = "type", PARAM_OTHER_ITEMS = "other_items",
			PARAM_DATA = "data", PARAM_PACK_ID = "purchasetypeid",
			PARAM_CURRENCY = "currency", PARAM_DETAILS = "details",
			PARAM_TAG = "product_tags",
			PARAM_PRICE = "price", PARAM_COLOR_CODE = "color_code",
			PARAM_DISCOUNT = "discount",
			PARAM_UPC = "upc";

	// ===========================================================
	// Methods
	// ===========================================================
	public JSONObject generateRequestJson( String productId , String categpryId , String storeId , String mGroupId )
	{
		// Wraps the four ids in a GetRelatedProductInfo and lets RequestFactory build the final
		// request JSON from it.
		return new RequestFactory().getFinalRequestObject( new GetRelatedProductInfo( productId , categpryId , storeId , mGroupId  ) ) ;
	}

	/**
	 * The url argument is overwritten before use, and the query is rebuilt from the seller id, the
	 * stored group id and productId. categoryId and storeId only reach the request JSON, which is
	 * logged but not sent by sendRequest.
	 */
	public ServerResponseVO getCategoryProduct( Context context , String url , String productId , String categoryId , String storeId , String requesterId )
	{
		ServerResponseVO mServerResponseVO = new ServerResponseVO() ;

		SharedPreferences shared = context.getSharedPreferences( Tags.TAG_GROUP_ID_WITH_GET_METHOD ,
		                                                         Context.MODE_PRIVATE ) ;

		// An empty group id is used when none has been stored, so the query then carries group_id=
		// with no value.
		String mGroupId = shared.getString( Tags.GROUP_ID_GET_METHOD , "" ) ;

		url = CommonClass.URL_AllURL( AllURL.NEW_CRM1_URL + Tags.NewGETProductRelatedsWebservice + "?seller_id="+ Tags.SUPPLIER_ID +"&group_id=" + mGroupId + "&productid=" + productId ) ;
		try
		{
			JSONObject responseJSON ;
			JSONObject requestJSON = generateRequestJson(  productId , categoryId , storeId , mGroupId ) ;

			Utility.debugger("jvs related item url ....." + url );
			Utility.debugger("jvs related item request ....." + requestJSON) ;

			responseJSON = sendRequest( url, requestJSON, context ) ;

			mServerResponseVO = parseCategoryProductList( context , responseJSON ) ;

			Utility.debugger("jvs related item response....." + responseJSON) ;

		}
		catch( Exception e )
		{
			// Any failure in building, sending or parsing yields a fresh empty value object, and
			// the return in finally means the caller never sees the exception.
			mServerResponseVO = new ServerResponseVO() ;

			e.printStackTrace() ;
		}
		finally
		{
			return mServerResponseVO ;
		}
	}

	/**
	 * Expects data with a status, then either msg or details.related_items. Status 0 sets only the
	 * message and leaves data unset, and any other status fills data with one StoreCategoryVO per
	 * related_items entry. If response is null or data or status is missing, the result has
	 * neither status nor data. If details is missing after status is read, only status is set.
	 */
	public ServerResponseVO parseCategoryProductList( Context context , JSONObject response )
	{
		JSONArray allCategoryjsonArray ;
		JSONArray productJsonArray ;
		StoreCategoryVO mStoreCategoryVO ;
		ArrayList<StoreCategoryVO> arrayAllCategories = new ArrayList<StoreCategoryVO>( 0 ) ;
		ArrayList<StoreProduct> arrayProduct ;
		ServerResponseVO mResponseVO = new ServerResponseVO() ;

		try
		{
			JSONObject mJsonObject = response.getJSONObject( PARAM_DATA ) ;
			// The integer status is stored as text, so a JSON 1 becomes "1", and the check below
			// compares that text against "0".
			mResponseVO.setStatus( String.valueOf(mJsonObject.getInt( "status" ))) ;
			if(mResponseVO.getStatus().equals("0")){
				mResponseVO.setMsg(mJsonObject.getString( "msg" ));

			}else{

				allCategoryjsonArray = mJsonObject.getJSONObject( PARAM_DETAILS )
						.getJSONArray( PARAM_RELATED_ITEMS ) ;

				for( int allcatego = 0 ; allcatego < allCategoryjsonArray.length() ; allcatego++ )
				{

					try
					{
						// A failure in this entry outside the per-field try blocks, such as a
						// missing category_id, index, title or item_list, drops the whole
						// category, while the remaining entries are still parsed.
						JSONObject jJSONObject = allCategoryjsonArray.getJSONObject( allcatego ) ;
						mStoreCategoryVO = new StoreCategoryVO() ;

						mStoreCategoryVO.setCategory_id( jJSONObject.getString( PARAM_CATEGORY_ID ) ) ;
						mStoreCategoryVO.setIndex( jJSONObject.getInt( PARAM_INDEX ) ) ;
						mStoreCategoryVO.setTitle( jJSONObject.getString( PARAM_TITLE ) ) ;

						arrayProduct = new ArrayList<StoreProduct>( 0 ) ;
						productJsonArray = jJSONObject.getJSONArray( PARAM_ITEM_LIST ) ;

						// Each item gets its own product. Fields are read in separate try blocks,
						// so a missing or mistyped key leaves only that field unset and the
						// product is still added.
						for( int i = 0 ; i < productJsonArray.length() ; i++ )
						{
							JSONObject jsonobject = productJsonArray.getJSONObject( i ) ;
							StoreProduct mStoreProduct = new StoreProduct() ;
							// With this flag set, an empty price field makes
							// custom_highest_price the product price. Any parse failure in either
							// branch leaves the price unset.
							if (Tags.TAG_PRICE_DISPLAY_ANOTHER_USER) {
								try {
									String price = jsonobject.getString(PARAM_PRICE );
									if (!price.equalsIgnoreCase("")) {
										mStoreProduct.setPrice(jsonobject.getDouble(PARAM_PRICE ));
									}else{
										mStoreProduct.setPrice( jsonobject.getDouble( "custom_highest_price" ) );
									}
								} catch (Exception e) {

								}

							}else{
								// Without the flag only price is read, and if it is missing or not
								// numeric the price stays unset.
								try {

									mStoreProduct.setPrice( jsonobject.getDouble( PARAM_PRICE ) );

								} catch (Exception e) {

								}

							}


							try{
								// Stored as the text of a double, so a JSON discount of 5 becomes
								// "5.0"; the special price below follows the same rule.
								mStoreProduct.setDiscount( String.valueOf(jsonobject.getDouble(PARAM_DISCOUNT)) );
							}catch(Exception e){
							}

							try{
								mStoreProduct.setSpecialprice( String.valueOf(jsonobject.getDouble(PARAM_SPECIALPRICE)) );
							}catch(Exception e){
							}

							try{
								mStoreProduct.setImgUrl( jsonobject.getString( PARAM_IMAGE ) );
							}catch(Exception e){
							}

							try{
								mStoreProduct.setSmallimgUrl( jsonobject.getString( PARAM_PRODUCT_SMALL_IMAGE ) );
							}catch(Exception e){
							}

							try{
								mStoreProduct.setName( jsonobject.getString( PARAM_NAME ) );
							}catch(Exception e){
							}

							try
							{
								mStoreProduct.setProduct_id( jsonobject.getString( PARAM_PRODUCT_ID ) ) ;
							}
							catch( Exception e )
							{
								e.printStackTrace() ;
							}

							try
							{
								mStoreProduct.setSku( jsonobject.getString( PARAM_SKU ) ) ;
							}
							catch( Exception e )
							{
								e.printStackTrace() ;
							}
							try
							{
								mStoreProduct.setExpiration_date( jsonobject.getString( PARAM_EXPIRY_DATE ) ) ;
							}
							catch( Exception e )
							{
								e.printStackTrace() ;
							}
							try
							{
								mStoreProduct.setRestock_date( jsonobject.getString( PARAM_RESTOCK_DATE ) ) ;
							}
							catch( Exception e )
							{
								e.printStackTrace() ;
							}

							try
							{
								mStoreProduct.setStock_status( jsonobject.getString( PARAM_STOCK_STATUS ) ) ;
							}
							catch( Exception e )
							{
								e.printStackTrace() ;
							}

							try
							{
								mStoreProduct.setCustomAttributeStock( jsonobject.getString( "custom_attribute_stock" ) ) ;
							}
							catch( Exception e )
							{
								e.printStackTrace() ;
							}
							try
							{
								// The product details JSON and the item JSON both receive the same
								// raw text of the whole item object.
								mStoreProduct.setProductDetailsJson( jsonobject.toString() ) ;
							}
							catch( Exception e )
							{
								e.printStackTrace() ;
							}
							try
							{
								mStoreProduct.setItemJson( jsonobject.toString() ) ;
							}
							catch( Exception e )
							{
								e.printStackTrace() ;
							}
							try
							{
								// Tags are set only when product_tags is present and non-empty, so
								// an empty array leaves the tag list unset rather than empty. A
								// bad tag entry aborts the rest, and because the setter runs after
								// the loop, no tags are set at all.
								if (jsonobject.has( PARAM_TAG )) {
									JSONArray productTagArray = jsonobject.getJSONArray( PARAM_TAG );
									ArrayList<ProductTagVO> arrayProductTagVO = new ArrayList<ProductTagVO>(0);

									if (productTagArray.length() != 0) {
										for (int n = 0; n < productTagArray.length(); n++) {
											JSONObject jsonArray = productTagArray.getJSONObject(n);
											ProductTagVO mProductTagVO = new ProductTagVO();

											mProductTagVO.setTitle(jsonArray.getString( PARAM_TITLE ));
											mProductTagVO.setColor_code(jsonArray.getString( PARAM_COLOR_CODE ));

											arrayProductTagVO.add(mProductTagVO);

										}
										mStoreProduct.setProductTagVOS(arrayProductTagVO);
									}
								}
							}
							catch( Exception e )
							{
								e.printStackTrace() ;
							}

							arrayProduct.add( mStoreProduct ) ;
						}



						mStoreCategoryVO.setProductList( arrayProduct ) ;
						arrayAllCategories.add( mStoreCategoryVO ) ;

					}
					catch( Exception e )
					{
						e.printStackTrace() ;
					}
				}


				// Reached only for a non-zero status. Categories that failed to parse are simply
				// absent from this list.
				mResponseVO.setData( arrayAllCategories ) ;
			}
		}
		catch( Exception e )
		{
			e.printStackTrace() ;
		}
		finally
		{

			return mResponseVO ;
		}

	}

	/**
	 * Performs a GET on url through HttpConnector.getMethodForAllData, and obj and context are not
	 * used. Each catch logs the exception's type and rethrows it unchanged. The two IOException
	 * subclasses must be caught before IOException itself, and the last clause rethrows unchecked
	 * exceptions as they are.
	 */
	public JSONObject sendRequest( String url, JSONObject obj , Context context ) throws IOException, JSONException
	{
		JSONObject respObj ;

		try
		{
			respObj = HttpConnector.getMethodForAllData( url ) ;
		}
		catch( MalformedURLException e )
		{
			Utility.debugger( "MalformedURLException" ) ;
			e.printStackTrace() ;
			throw e ;
		}
		catch( SocketTimeoutException e )
		{
			Utility.debugger( "SocketTimeoutException" ) ;
			e.printStackTrace() ;
			throw e ;
		}
		catch( IOException e )
		{
			Utility.debugger( "IOException" ) ;
			e.printStackTrace() ;
			throw e ;
		}
		catch( JSONException e )
		{
			Utility.debugger( "JSONException" ) ;
			e.printStackTrace() ;
			throw e ;
		}
		catch( Exception e )
		{
			Utility.debugger( "Exception" ) ;
			e.printStackTrace() ;
			throw e ;
		}
		return respObj ;
	}
}
