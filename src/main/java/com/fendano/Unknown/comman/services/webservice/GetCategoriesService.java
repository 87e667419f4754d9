package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.db.tabels.OfflineCategoryMst;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetCategoryInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.allcommon.CommonClass;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.CategoryVO;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the store's category tree: data.categories[], each {category_id, name, icon, is_active,
 * type, children[]} with children of the same shape. On status "1" the data is an
 * ArrayList<CategoryVO>, and with isSaveOffline the reply is kept in offline_mst.
 */
public class GetCategoriesService {

	public static final String PARAM_CATEGORIES = "categories", PARAM_CATEGORY_ID = "category_id",
			PARAM_NAME = "name", PARAM_ICON = "icon", PARAM_IS_ACTIVE = "is_active",
			PARAM_TYPE = "type", PARAM_CHILDREN = "children";

	/**
	 * Never throws: on a failure the VO keeps the fields set so far.
	 */
	public ServerResponseVO getAllCategories(Context context, ResponseVO responseVO, String url,
			boolean isSaveOffline) {
		ServerResponseVO vo = new ServerResponseVO();
		try {
			JSONObject requestJSON = new RequestFactory().getFinalRequestObject(new GetCategoryInfo());
			Utility.debugger("jvs category url..." + url);
			Utility.debugger("jvs category request..." + requestJSON);
			JSONObject responseJSON = HttpConnector.getJSONObject(url, requestJSON);
			Utility.debugger("jvs category response..." + responseJSON);
			if (responseJSON != null) {
				JSONObject data = responseJSON.getJSONObject("data");
				vo.setStatus(data.getString("status"));
				vo.setMsg(data.getString("msg"));
				if (vo.getStatus().equalsIgnoreCase("1")) {
					vo.setData(parseCategories(data.getJSONArray(PARAM_CATEGORIES), 0));
					if (isSaveOffline) {
						responseVO.setResponse(responseJSON.toString());
						CommonClass.OfflineDataSave(context, responseVO, OfflineCategoryMst.TABLE_NAME);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * The level is the depth in the tree, 0 for the top. A category without children gets an
	 * empty list; is_active and type are left null when absent.
	 */
	public ArrayList<CategoryVO> parseCategories(JSONArray categories, int level) throws Exception {
		ArrayList<CategoryVO> categoryList = new ArrayList<CategoryVO>();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = categories.getJSONObject(i);
			CategoryVO mCategoryVO = new CategoryVO();
			mCategoryVO.setLevel(level);
			mCategoryVO.setStringCategoryId(category.getString(PARAM_CATEGORY_ID));
			mCategoryVO.setStringCategoryName(category.getString(PARAM_NAME));
			mCategoryVO.setImageURLIcon(category.optString(PARAM_ICON));
			mCategoryVO.setStringIsActive(category.has(PARAM_IS_ACTIVE) ? category.getString(PARAM_IS_ACTIVE) : null);
			mCategoryVO.setType(category.has(PARAM_TYPE) ? category.getString(PARAM_TYPE) : null);
			JSONArray children = category.optJSONArray(PARAM_CHILDREN);
			mCategoryVO.setArrayListCategory(parseCategories(children == null ? new JSONArray() : children, level + 1));
			categoryList.add(mCategoryVO);
		}
		return categoryList;
	}
}
