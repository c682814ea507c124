/*
 * Wraps the trade SDK as a UZModule whose jsmethod_ entry points start the SDK, handle login and
 * logout, and open cart, order, item, shop and URL pages. Each result reaches script through
 * execCallBack, using JSON from AliErrorCode. The isvcode and mmpid stored by jsmethod_initTaeSDK
 * become the defaults that alibcTradeShow uses when a page call omits them. The logged-in user is
 * cached both in userSession and in SharedPreferences through SharePreHelper, and jsmethod_logout
 * clears both.
 */
package com.brarenix.alibc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.callback.LogoutCallback;
import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.ResultType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcAddCartPage;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Alibc extends UZModule {
	/**
	 * These start with fixed values and are replaced only when jsmethod_initTaeSDK receives values
	 * that ConstHelper.checkPara accepts.
	 */
	private String _ISVCODE = "isv_example";
	private String _MMPID   = "YOUR_MMPID";
	/**
	 * Creating this instance fills AliErrorCode's static constants, such as _SUCCESS and
	 * _PARA_EMPTY, which the callbacks below send.
	 */
	private AliErrorCode alicode  = new AliErrorCode(); 
	/**
	 * A null value means nothing is cached, which makes getUserinfo query the login SDK. A
	 * non-null value is returned as it is.
	 */
	private JSONObject userSession = null;
	/**
	 * The preference key under which the user JSON is stored as a string.
	 */
	private String _USERINFO = "aliuserinfo";
	private Activity context;
	private SharePreHelper sph;	

	public Alibc(UZWebView webView) {
		super(webView);
		context = this.getContext();
		sph = new SharePreHelper(context);		
	}
	@SuppressLint("NewApi") 
	public void jsmethod_openDebug(UZModuleContext moduleContext){
		// WebView.setWebContentsDebuggingEnabled exists only from API 19. On older devices nothing
		// happens, and no callback is sent in any case.
		if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}		
	}
	
    public void jsmethod_initTaeSDK(final UZModuleContext mContext){
    	String isvcode = mContext.optString("isvcode");
		String mmpid = mContext.optString("mmpid");
		if(ConstHelper.checkPara(isvcode)){
			_ISVCODE = isvcode;		
		}		
		if(ConstHelper.checkPara(mmpid)){
			_MMPID = mmpid;
		}		
    	// Initialisation runs asynchronously, and the outcome reaches mContext later through one
    	// of the two overrides.
    	AlibcTradeSDK.asyncInit(context,new AlibcTradeInitCallback() {
			private static final long serialVersionUID = 1L;
			@Override
			public void onSuccess() {
				execCallBack(mContext,"success",AliErrorCode._SUCCESS);
			}
			@Override
			public void onFailure(int err, String smsg) {
				execCallBack(mContext,"error",alicode.setFailureCode(err,smsg));
			}
    	});
    } 

    public void jsmethod_showLogin(final UZModuleContext mContext){
		final AlibcLogin alibcLogin = AlibcLogin.getInstance();
		alibcLogin.showLogin(context,new AlibcLoginCallback(){
			private static final long serialVersionUID = 1L;
			@Override
            public void onSuccess() {
               // getUserinfo returns userSession if it is already set. Only when it is null is the
               // session read fresh from the login SDK.
               getUserinfo(mContext);
            }
            @Override
            public void onFailure(int err, String msg) {            	
            	execCallBack(mContext,"error",alicode.setFailureCode(err,msg));
            }
        });	
    }
    
    public void jsmethod_logout(final UZModuleContext mContext){
		AlibcLogin alibcLogin = AlibcLogin.getInstance();		
		alibcLogin.logout(context,new LogoutCallback(){
			@Override
			public void onFailure(int err, String msg) {
				execCallBack(mContext,"error",alicode.setFailureCode(err,msg));
			}
            @Override
            public void onSuccess() {
            	execCallBack(mContext,"success",AliErrorCode._SUCCESS);
            	// Both the in-memory copy and the stored copy are cleared, so a later getUserInfo
            	// has to ask the SDK again.
            	userSession = null;
            	sph.removeData(_USERINFO);
            }
        });
    }  
    
    public void jsmethod_getUserInfo(final UZModuleContext mContext){
    	// This reloads from preferences. The value is null when nothing is stored or the stored
    	// text does not parse, and in that case getUserinfo asks the SDK.
    	userSession = sph.getDataJson(_USERINFO);
    	getUserinfo(mContext);
    }  
    private void getUserinfo(final UZModuleContext mContext){
		// There are three outcomes: a cached session is returned, a logged-in SDK session is built
		// and stored, or the user is not logged in and gets code 9000.
		if(userSession==null){
			boolean isLogin = AlibcLogin.getInstance().isLogin();
			if(isLogin){
				userSession = new JSONObject();
				Session session = AlibcLogin.getInstance().getSession();
				try {
					userSession.put("userNick", session.nick);
					userSession.put("avatarUrl", session.avatarUrl);
					userSession.put("userId", session.openId);
					userSession.put("openSid", session.openSid);
					userSession.put("isLogin", true);
					// The session is stored so that jsmethod_getUserInfo can restore it from
					// preferences later.
					sph.addData(_USERINFO,userSession.toString());
					execCallBack(mContext,"success",userSession);
				} catch (JSONException e) { 
					e.printStackTrace();
				}  
			}else{
				execCallBack(mContext,"error",AliErrorCode._NOT_LOGIN);
			}			
		}else{
			execCallBack(mContext,"success",userSession);
		}
    }
    
    public void jsmethod_openMyCart(final UZModuleContext mContext){   
    	// 显示淘宝购物车页面
    	AlibcBasePage basepage = new AlibcMyCartsPage();
    	alibcTradeShow(mContext,basepage);
    }
    
    public void jsmethod_myOrdersPage(final UZModuleContext mContext){
		//获取参数
		int status = mContext.optInt("status");
		boolean isAllOrder = mContext.optBoolean("isAllOrder");
		// A negative status is clamped, so -1 becomes 0. Non-negative values pass unchanged.
		status = (status<0)?0:status;
		//显示淘宝订单页面
		AlibcBasePage basepage = new AlibcMyOrdersPage(status,isAllOrder);
    	alibcTradeShow(mContext,basepage);    	
    }
    
    public void jsmethod_showTaokeItemById(final UZModuleContext mContext){
		String itemid = mContext.optString("itemid");
		if(ConstHelper.checkPara(itemid)){		
			showItemDetailPage(mContext,itemid);
		}else{			
			execCallBack(mContext,"error",AliErrorCode._PARA_EMPTY);
		}
    }

    public void jsmethod_showTaokeItemByOpenId(final UZModuleContext mContext){
		String openid = mContext.optString("openid");
		if(ConstHelper.checkPara(openid)){		
			// The open id is passed to AlibcDetailPage in the same way as an item id.
			showItemDetailPage(mContext,openid);
		}else{			
			execCallBack(mContext,"error",AliErrorCode._PARA_EMPTY);
		}
    } 
    
    /**
     * 显示商品详情
     * */
	public void showItemDetailPage(final UZModuleContext mContext,String itemid){		
		//AlibcDetailPage基于sdk接口定义的item详情页面对象。
		AlibcBasePage basepage = new AlibcDetailPage(itemid);
		alibcTradeShow(mContext,basepage);
	}
	
    public void jsmethod_showDetailByURL(final UZModuleContext mContext){
		String taourl = mContext.optString("url");
		if(ConstHelper.checkPara(taourl)){
			// Only URLs over 50 characters get _NO_WAKE appended. For example, a 60-character URL
			// becomes that URL plus "&nowake=1".
			if(taourl.length()>50){
				taourl = taourl + AliErrorCode._NO_WAKE;
			}
			AlibcPage alipage = new AlibcPage(taourl);
			alibcTradeShow(mContext,alipage);			
		}else{
			execCallBack(mContext,"error",AliErrorCode._PARA_EMPTY);
		}
    }
	
    public void jsmethod_openShopPage(final UZModuleContext mContext){
		String shopid =  mContext.optString("shopid");
		if(ConstHelper.checkPara(shopid)){
			//显示手机淘宝店铺页面
			AlibcBasePage basepage = new AlibcShopPage(shopid);
			alibcTradeShow(mContext,basepage);
		}else{
			execCallBack(mContext,"error",AliErrorCode._PARA_EMPTY);
		}
    } 
    
    public void jsmethod_addToCartPage(final UZModuleContext mContext){
		String itemid = mContext.optString("itemid");
		if(ConstHelper.checkPara(itemid)){
			//显示加入购物车page
			AlibcBasePage basepage = new AlibcAddCartPage(itemid);
			alibcTradeShow(mContext,basepage); 
		}else{
			execCallBack(mContext,"error",AliErrorCode._PARA_EMPTY);
		}
    } 
    
    private void alibcTradeShow(final UZModuleContext mContext,AlibcBasePage basepage){
		// Values given with each call take priority, and blank ones fall back to the module-wide
		// defaults.
		boolean nativeview = mContext.optBoolean("nativeview");
		String isvcode = mContext.optString("isvcode");
		String mmpid = mContext.optString("mmpid");   
		if(!ConstHelper.checkPara(isvcode)){
			isvcode = _ISVCODE;
		}		
		if(!ConstHelper.checkPara(mmpid)){
			mmpid = _MMPID;
		} 		
		//淘客参数
		Map<String, String> hmap =  new HashMap<String, String>();
		// Both extra parameters carry the same isvcode value.
		hmap.put("isv_code", isvcode);
		hmap.put("baihezi", isvcode);
		// mmpid is the only taoke value set here. The other two arguments are empty strings.
		AlibcTaokeParams tkpara = new AlibcTaokeParams(mmpid, "", "");       
		AlibcShowParams showpara;
        //设置页面打开方式
		if(nativeview){
			showpara = new AlibcShowParams(OpenType.Native, false);
		}else{
			showpara = new AlibcShowParams(OpenType.H5, false);
		}
       AlibcTrade.show(context,
				    	basepage, 
						showpara,  
						tkpara, 
						hmap ,
						new AlibcTradeCallback() {
							private static final long serialVersionUID = 1L;
							@Override
							public void onFailure(int err, String smsg) {
								//交易失败回调
								execCallBack(mContext,"error",alicode.setFailureCode(err,smsg));
							}
							@Override
							public void onTradeSuccess(TradeResult tradeResult) {
								//交易成功回调
								if (tradeResult.resultType.equals(ResultType.TYPEPAY)) {
									if (tradeResult.payResult != null) {
										execCallBack(mContext,"success",alicode.getOrderCode(0,tradeResult.payResult.paySuccessOrders.get(0).toString()));
									}
								} else {
									// For any other result type, the first failed order is
									// reported with code 9003 through the success channel. If
									// there are no failed orders, nothing is sent.
									if (tradeResult.payResult != null && tradeResult.payResult.payFailedOrders.size() > 0 ){
										execCallBack(mContext,"success",alicode.getOrderCode(AliErrorCode._PAIDERR,tradeResult.payResult.payFailedOrders.get(0).toString()));
									}
								}
							}
						});  	
	}
	
    /**
     * A type of "success" calls success with para. Any other string sends para as the error's
     * second argument. A null context drops the result.
     */
    private void execCallBack(UZModuleContext mContext,String type,JSONObject para){
    	if(mContext!=null){
    		if(type.equals("success")){
    			mContext.success(para, true);
    		}else{
    			mContext.error(null, para, true);
    		}
    	}
    }


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results are passed to the auth library's CallbackContext, which needs them to
		// finish flows it started, such as login.
		CallbackContext.onActivityResult(requestCode, resultCode, data);
	}	

}
