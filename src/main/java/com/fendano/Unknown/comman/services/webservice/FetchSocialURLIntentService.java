/*
 * Runs on an IntentService worker thread to fetch the supplier's settings. It reads the about
 * page, home categories and social network links, and stores them locally. onCreate loads the
 * supplier id from shared preferences once per service instance. onHandleIntent then posts the
 * request via sendRequest and reads the required status and about_page fields. It clears the
 * social URL preferences before rewriting categories in the database. Finally it stores each
 * non-empty link found in the info object. Every failure is caught and printed.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.db.helpers.SqliteDB;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetSocialURLInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.HomeCategoryVO;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchSocialURLIntentService extends IntentService
{
	
	/**
	 * Key names read from the reply JSON; all the fields below are nested under this data object.
	 */
	public static final String PARAM_DATA = "data";
	public static final String PARAM_INFO_OBJECT= "info";
	public static final String PARAM_ABOUT_PAGES= "about_page";
	public static final String PARAM_FACEBOOK_URL="facebook_url";
	public static final String PARAM_GOOGLE_URL="google_plus_url";
	public static final String PARAM_TWITTER_URL="twitter_url";
	public static final String PARAM_YOUTUBE_URL="youtube_url";
	public static final String PARAM_LINKEDIN_URL="linkedin_url";
	public static final String PARAM_PINTEREST_URL="pinterest_url";
	public static final String PARAM_INSTAGRAM_URL="instagram_url";
	public static final String PARAM_STATUS = "status";
	public static final String PARAM_CATEGORIES="categories";

	/**
	 * Assigned in onCreate; holds the supplier-id preference file opened there.
	 */
	SharedPreferences sharedPreferences;



	/**
	 * IntentService uses this name for its worker thread.
	 */
	public FetchSocialURLIntentService() 
	{
		super(FetchSocialURLIntentService.class.getName());

	}

	/**
	 * The request body is built from a GetSocialURLInfo with no arguments, so it carries no
	 * per-user fields from this class.
	 */
	public JSONObject generateRequestJson()
	{
		RequestFactory reqFactory = new  RequestFactory();
		GetSocialURLInfo info = new GetSocialURLInfo();
		return reqFactory.getFinalRequestObject(info);
	}

	PostParseGet postParseGet;
	/**
	 * Falls back to Tags.SUPPLIER_ID when no stored id exists. onCreate fills it before any intent
	 * is handled.
	 */
	private String mStringSupplierId="";



	@Override
	public void onCreate() 
	{

		super.onCreate();

		GetLoginData loginObj = new GetLoginData();
		postParseGet = new PostParseGet(FetchSocialURLIntentService.this);
		sharedPreferences=getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
		mStringSupplierId = sharedPreferences.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
	}

	/**
	 * Intents are handled one at a time on the worker thread, and the intent's contents are not
	 * read.
	 */
	@Override
	protected void onHandleIntent(Intent intent) 
	{
		postParseGet.getUserDataObj(FetchSocialURLIntentService.this);
		SqliteDB Sqlite = new SqliteDB(FetchSocialURLIntentService.this);
		ResponseVO responsevo = new ResponseVO();
		responsevo.setPageId("21");
		responsevo.setRequestParams(mStringSupplierId);
		// The response id is "21" with the supplier id appended, e.g. supplier id 7 gives "217".
		responsevo.setResponseId("21"+mStringSupplierId);
		ServerResponseVO servervo = new ServerResponseVO();
		JSONObject responseJSON = null;

		try
		{
			JSONObject requestJSON = generateRequestJson();
			Utility.debugger("jvs get social URL request...." + requestJSON);
			responseJSON = sendRequest(AllURL.NEW_CRM1_URL + Tags.SocialURLWebservice, requestJSON);

			// A null reply makes this toString throw. The outer catch then ends handling, so
			// stored links and categories stay as they were.
			Utility.debugger("jvs get social response...." + responseJSON.toString());

				// status and about_page are required. If either is missing, a JSONException ends
				// handling before the preferences are cleared.
				servervo.setStatus(responseJSON.getJSONObject(PARAM_DATA).getString(PARAM_STATUS));
				servervo.setAbout_page(responseJSON.getJSONObject(PARAM_DATA).getString(PARAM_ABOUT_PAGES));

				SharedPreferences.Editor editor = getSharedPreferences("SHARED_PREFRENCE_SOCIAL_URL_DATA", MODE_PRIVATE).edit();
				// Every stored social URL is removed before the new ones are written. A link
				// absent from this reply is therefore gone afterwards, not left at an old value.
				editor.clear().commit();

				responsevo.setResponse(responseJSON.toString());
				// The inner try keeps a category failure, such as a missing categories array, from
				// stopping the link update below.
				try
				{

					JSONArray catJsonArray = responseJSON.getJSONObject(PARAM_DATA).getJSONArray(PARAM_CATEGORIES);
					JSONObject categoryJsonObj = new JSONObject();

					// A non-empty array is wrapped as {"categories": [...]} and saved through
					// DBService.
					if(catJsonArray.length()>0)
					{
						categoryJsonObj.put(PARAM_CATEGORIES, catJsonArray);
						DBService dbService=new DBService();
						HomeCategoryVO homeCategoryVO = new HomeCategoryVO();
						homeCategoryVO.setSupplierID(Tags.SUPPLIER_ID);
						homeCategoryVO.setParamJSON(categoryJsonObj.toString());
						dbService.insertHomeCategories(FetchSocialURLIntentService.this, homeCategoryVO);

					}
					else
					{
						// An empty array deletes every row in homecategory_mst, so the home screen
						// has no stale categories.
						Utility.debugger("jvs category else size...."+catJsonArray.length());
						try 
						{
							Sqlite.open();
							Sqlite.database.delete("homecategory_mst", null, null);
						}
						catch (Exception e) 
						{
							e.toString();
						}
						finally
						{
							// Closing happens in finally so the database is released even if open
							// or delete throws.
							try
							{
								Sqlite.close();
							}
							catch (Exception e) 
							{
								
							}
						}
					}

				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}

					// getJSONObject throws when info is missing, which skips the block below and
					// leaves the links cleared.
					JSONObject infoJSON = responseJSON.getJSONObject(PARAM_DATA).getJSONObject(PARAM_INFO_OBJECT);
					if((infoJSON!=null) && (infoJSON.length()>0))
					{
						editor = getSharedPreferences("SHARED_PREFRENCE_SOCIAL_URL_DATA", MODE_PRIVATE).edit();

						// Each link is stored only when its key is present, not null and non-empty;
						// otherwise that preference stays cleared.
						if (infoJSON.has(PARAM_FACEBOOK_URL)&& !infoJSON.isNull(PARAM_FACEBOOK_URL) && !infoJSON.getString(PARAM_FACEBOOK_URL).equalsIgnoreCase(""))
						{
							String strFacebookUrl = infoJSON.getString(PARAM_FACEBOOK_URL);
							editor.putString(Tags.FACEBOOK_URL, strFacebookUrl);
							Utility.debugger("jvs faceboook..." + strFacebookUrl);
						}

						if (infoJSON.has(PARAM_GOOGLE_URL)&& !infoJSON.isNull(PARAM_GOOGLE_URL) && !infoJSON.getString(PARAM_GOOGLE_URL).equalsIgnoreCase(""))
						{
							String strGoogleUrl = infoJSON.getString(PARAM_GOOGLE_URL);
							editor.putString(Tags.GOOGLE_URL, strGoogleUrl);
							Utility.debugger("jvs googleUrl..." + strGoogleUrl);
						}
						
						if (infoJSON.has(PARAM_TWITTER_URL)&& !infoJSON.isNull(PARAM_TWITTER_URL) && !infoJSON.getString(PARAM_TWITTER_URL).equalsIgnoreCase(""))
						{
							String strTwitterUrl = infoJSON.getString(PARAM_TWITTER_URL);
							editor.putString(Tags.TWITTER_URL, strTwitterUrl);
							Utility.debugger("jvs twitterUrl..." + strTwitterUrl);
						}
						
						if (infoJSON.has(PARAM_YOUTUBE_URL)&& !infoJSON.isNull(PARAM_YOUTUBE_URL) && !infoJSON.getString(PARAM_YOUTUBE_URL).equalsIgnoreCase(""))
						{
							String strYoutubeUrl = infoJSON.getString(PARAM_YOUTUBE_URL);
							editor.putString(Tags.YOUTUBE_URL, strYoutubeUrl);
							Utility.debugger("jvs youtubeUrl..." + strYoutubeUrl);
						}
						
						if (infoJSON.has(PARAM_LINKEDIN_URL)&& !infoJSON.isNull(PARAM_LINKEDIN_URL) && !infoJSON.getString(PARAM_LINKEDIN_URL).equalsIgnoreCase(""))
						{
							String strLinkedInUrl = infoJSON.getString(PARAM_LINKEDIN_URL);
							editor.putString(Tags.LINKEDIN_URL, strLinkedInUrl);
							Utility.debugger("jvs linkedinUrl..." + strLinkedInUrl);
						}
						
						if (infoJSON.has(PARAM_PINTEREST_URL)&& !infoJSON.isNull(PARAM_PINTEREST_URL) && !infoJSON.getString(PARAM_PINTEREST_URL).equalsIgnoreCase(""))
						{
							String strPinteretUrl = infoJSON.getString(PARAM_PINTEREST_URL);
							editor.putString(Tags.PINTEREST_URL, strPinteretUrl);
							Utility.debugger("jvs pinterestUrl..." + strPinteretUrl);
						}
						
						if (infoJSON.has(PARAM_INSTAGRAM_URL)&& !infoJSON.isNull(PARAM_INSTAGRAM_URL) && !infoJSON.getString(PARAM_INSTAGRAM_URL).equalsIgnoreCase(""))
						{
							String strInstagramUrl = infoJSON.getString(PARAM_INSTAGRAM_URL);
							editor.putString(Tags.INSTAGRAM_URL, strInstagramUrl);
							Utility.debugger("jvs instagramUrl..." + strInstagramUrl);
						}
						
						

						// The put calls above are written in one commit, on this worker thread.
						editor.commit();
					}
					
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		} 
		catch (SocketTimeoutException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns HttpConnector's reply for the body. Each catch logs the exception type and rethrows
	 * the same exception.
	 */
	public JSONObject sendRequest(String appUrl, JSONObject finalObject) 
			throws IOException, JSONException
			{
		try
		{
			return HttpConnector.getJSONObject(appUrl, finalObject);
		}
		catch (MalformedURLException e) 
		{
			Utility.debugger("MalformedURLException");
			e.printStackTrace();
			throw e;
		} 
		catch (SocketTimeoutException e)
		{
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		} 
		catch (IOException e) 
		{
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		} 
		catch (JSONException e) 
		{
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		}
		catch (Exception e) 
		{
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		}
			}
}
