/*
 * Posts a return message (rma id, consignment number, email, user id, reopen flag and comment) and
 * parses the reply into a ServerResponseVO. The VO carries status, msg, rstatus and, on success, a
 * list of CommentVO entries. getMessageData builds the body with generateRequestJSON and
 * RequestFactory, sends it through HttpConnector with sendRequest, and hands the reply to
 * parseAllData. Failures do not reach the caller: getMessageData returns an empty VO if sending
 * fails, and parseAllData returns whatever it had filled in before a parse error.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.AddReturnMessageInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.CommentVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchReturnMessageService {
	
	/**
	 * Keys read from the reply's "data" object and from each entry of its comments array.
	 */
	public static final String PARAM_COMMENTS = "comments";
	public static final String PARAM_DATE = "date";
	public static final String PARAM_COMMENT = "comment";
	public static final String PARAM_RSTATUS = "rstatus";
	public static final String PARAM_MSG_NAME = "msg_name";
	
	
		/**
		 * If sendRequest returns null, parseAllData fails on its first lookup and returns an empty
		 * VO, not null.
		 */
		public ServerResponseVO getMessageData(Context context, String urlString, String rma_id, String consignment_number, String email, String userId, String reopen, String comment) {

			ServerResponseVO serverResponseVO = null;

			try {

				JSONObject requestJSON = generateRequestJSON(rma_id, consignment_number, email, userId, reopen, comment);
				Utility.debugger("jvs getMessageData url....."+urlString);
				Utility.debugger("jvs getMessageData rma_id....."+rma_id);
				JSONObject responseJSON = sendRequest(urlString, requestJSON, context);
				Utility.debugger("jvs getMessageData responseJSON....."+responseJSON);
				serverResponseVO = parseAllData(context, responseJSON);

			} catch (Exception e) {
				e.printStackTrace();

				// Reached only when building or sending the request fails, because parseAllData
				// catches its own errors; the caller then gets a VO with no fields set.
				serverResponseVO = new ServerResponseVO();
			}

			return serverResponseVO;
		}

		public ServerResponseVO parseAllData(Context context, JSONObject responseJSON) {
			
			CommentVO comment = new CommentVO();
			ArrayList<CommentVO> commentMessages = new ArrayList<CommentVO>();
			
			ServerResponseVO serverResponseVO = new ServerResponseVO();

			try {
				
				JSONObject data = responseJSON.getJSONObject("data");
				
				// status is read as an int and stored as a string, so a reply of 1 becomes "1". A
				// non-numeric status throws here and leaves the VO empty.
				int status = data.getInt("status");
				serverResponseVO.setStatus(String.valueOf(status));
				serverResponseVO.setMsg(data.getString("msg"));
				
				// rstatus is required: if it is missing, status and msg stay set but no comments
				// are parsed.
				serverResponseVO.setRstatus(data.getString(PARAM_RSTATUS));
				
				// Only a status of exactly 0 skips the comments. Any other value, negative ones
				// included, takes the else branch and expects a comments array.
				if (status == 0) {
					
					CommentVO invalidateCommentVO = new CommentVO();
					invalidateCommentVO.setmABooleanStatus(false);
					invalidateCommentVO.setMsg(data.getString("msg"));
					
				} else {
					
					CommentVO validatedCommentVO = new CommentVO();
					validatedCommentVO.setmABooleanStatus(true);
					
					// A missing comments array throws here, leaving the VO with status, msg and
					// rstatus but no data.
					JSONArray commentArray = data.getJSONArray(PARAM_COMMENTS);
					
					for (int i = 0; i < commentArray.length(); i++) {
						
						comment = new CommentVO();
						JSONObject commentObj = commentArray.getJSONObject(i);
						
						// Each field has its own try, so an entry missing one key is still added
						// with just that field unset. For example, an entry with only "comment"
						// yields a CommentVO with a comment but no date or msg_name.
						try {
							comment.setComment(commentObj.getString(PARAM_COMMENT));
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						try {
							comment.setDate(commentObj.getString(PARAM_DATE));
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						try {
							comment.setMsg_name(commentObj.getString(PARAM_MSG_NAME));
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						commentMessages.add(comment);
					}
					
					serverResponseVO.setData(commentMessages);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
				
				CommentVO ANValidatorListScreenVO = new CommentVO();
				ANValidatorListScreenVO.setmABooleanStatus(false);
				ANValidatorListScreenVO.setMsg("exception");
			} finally {
				// Reassigning these locals does not touch the list object itself, so whatever
				// setData received is unaffected.
				comment = null;
				commentMessages = null;
			}

			return serverResponseVO;
		}

		/**
		 * Logs only the URL, then returns HttpConnector's parsed reply. Each catch logs and
		 * rethrows, and getMessageData's catch turns the failure into an empty VO.
		 */
		public JSONObject sendRequest(String urlString, JSONObject requestJSON, Context context) throws IOException, JSONException {

			JSONObject responseJSON = null;

			try {
				
				Utility.debugger("jvs URL req" + urlString);
				responseJSON = HttpConnector.getJSONObject(urlString, requestJSON);

			} catch (MalformedURLException e) {
				// Subclasses of IOException come first; placing them after the IOException catch
				// would not compile.
				Utility.debugger("MalformedURLException");
				e.printStackTrace();
				throw e;
			} catch (SocketTimeoutException e) {
				Utility.debugger("SocketTimeoutException");
				e.printStackTrace();
				throw e;
			} catch (IOException e) {
				Utility.debugger("IOException");
				e.printStackTrace();
				throw e;
			} catch (JSONException e) {
				Utility.debugger("JSONException");
				e.printStackTrace();
				throw e;
			} catch (Exception e) {
				Utility.debugger("Exception");
				e.printStackTrace();
				throw e;
			}

			return responseJSON;
		}

		/**
		 * AddReturnMessageInfo takes the values in a different order from this method's
		 * parameters: reopen second and email last. All are Strings, so a misordering here still
		 * compiles.
		 */
		public JSONObject generateRequestJSON(String rma_id, String consignment_number, String email, String userId, String reopen, String comment) {
			
			RequestFactory requestFactory = new RequestFactory();
			AddReturnMessageInfo requestInfo = new AddReturnMessageInfo(rma_id, reopen, consignment_number, userId, comment, email);
			JSONObject requestJson = requestFactory.getFinalRequestObject(requestInfo);
			return requestJson;
		}

}
