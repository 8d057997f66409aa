/*
 * Looks up which A/B variant the cached server config assigns to an experiment number, and reports
 * each A or B lookup back to the server. The cached config comes from ABTUtils, so ABTUtils.init
 * must have run first.
 */
package com.velralio.abtest;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.net.ABTConfigResp;
import com.velralio.abtest.net.ABTUpdataReq;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.UpLoaderService;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.Iterator;

public class ABTTools {

	/**
	 * 获取AB实验结果，B或者A
	 * 
	 * @param expNo
	 */
	private static Result getABResultWithReq(String expNo) {
		// Throws IllegalStateException when ABTUtils.init has not run; the result is null until
		// the first config fetch has succeeded.
		ABTConfigResp abtConfigResp = ABTUtils.getConfig().getABTConfig();
		if (abtConfigResp == null) {
			return Result.Z;
		}

		if (abtConfigResp.data == null || abtConfigResp.data.size() == 0) {
			return Result.Z;
		}

		Iterator<ABTConfigResp.ABTConfigItem> itor = abtConfigResp.data.iterator();
		while (itor.hasNext()) {
			ABTConfigResp.ABTConfigItem abtConfigItem = itor.next();
			if (abtConfigItem.expNo != null
					&& abtConfigItem.expNo.equals(expNo)) {
				// The first item whose expNo matches wins, so a duplicate expNo later in the list
				// is ignored.
				return Result.get(abtConfigItem.version);
			}
		}

		return Result.Z;

	}

	public enum Result {
		A, B, Z, ;
		public static Result get(String str) {
			if (str == null) {
				return Z;
			}

			// Matching is exact and case-sensitive, so "a", "" or any unknown value maps to Z, the
			// same as null.
			return str.equals("A") ? A : str.equals("B") ? B : str.equals("Z") ? Z
					: Z;
		}
	}

	public static Result getABResult(String expNo) {
		try {
			Result result = getABResultWithReq(expNo);
			// Z means no assignment, so only A or B is uploaded, using the tag "begin".
			if (result.equals(Result.A) || result.equals(Result.B)) {
				RequestOption task = new ABTUpdataReq(expNo, result.toString());
				task.setTag("begin");
				UpLoaderService.requestHttp(task, IABTHusky.updataABTConfig,
						StringResponse.class);
			}
		} catch (Exception e) {
			LogWriter.logException("connectionqueue", 0, e);
		}

		// The config is read a second time outside the try block, so an uninitialized ABTUtils
		// throws here even though the first lookup's exception was only logged.
		return getABResultWithReq(expNo);
	}

}
