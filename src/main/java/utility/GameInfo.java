/*
 * Holds static app settings and builds store links: store(con) picks, by the cid store code, a
 * rating link from the app's package name plus a publisher page link, writing both into the shared
 * static strings RateUrl and defaultUrl, which stay empty until it runs.
 */
package utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class GameInfo 
{
	public static int pid_game=127;
	/**
	 * Store the game is built for:
		Play Store	->	101
		SamsungApps->	103
		SlideMe	->	104
	*/	
	public static int cid=101;

	public static String score_row="10";
	
	public static String RateUrl="";	
	public static String defaultUrl="";	
	public static void store(Context con) 
	{
		// A cid matching no case leaves both links unchanged.
		switch (cid) 
		{		
		case 101: {
			defaultUrl="https://play.google.com/store/apps/developer?id=Example+Studio";
			RateUrl="https://play.google.com/store/apps/details?id="+con.getPackageName();	
			break;
		}
		case 103: {
			RateUrl = "http://apps.samsung.com/appquery/appDetail.as?appId="+con.getPackageName();	
			defaultUrl = "http://apps.samsung.com/appquery/sellerProductList.as?SellerID=SELLER_ID";
			break;
		}
		case 104: {	
			// Use the SlideMe app's own scheme when it is installed
			if (isApplicationIstalledByPackageName("com.slideme.sam.manager", con)) {
				RateUrl = "sam://details?id="+con.getPackageName();	
				defaultUrl = "sam://search?q=pub:ExampleStudio";
			}
			else{
				RateUrl = "http://slideme.org/app/"+con.getPackageName();	
				defaultUrl = "http://slideme.org/user/ExampleStudio";
			}
			break;
		}
		}
	}
	/**
	 * Fetches every installed package with flags 0 and compares names exactly; a null list or a
	 * null name gives false.
	 */
	public static boolean isApplicationIstalledByPackageName(String packagename,
			Context context) {
		final PackageManager pm = context.getPackageManager();
		List<PackageInfo> lst = pm.getInstalledPackages(0);
		if (lst != null && packagename != null) {
			for (PackageInfo pinfo : lst) {
				if (packagename.equals(pinfo.packageName))
					return true;
			}
		}
		return false;
	}

}
