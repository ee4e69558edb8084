/*
 * Runs Google Play Billing purchases for one subscription product on behalf of the JavaScript
 * game. init builds the billing client and connects, and a successful connection queries product
 * details into allProductDetailsList. payMoney records the requested product id in nowBuyPoint,
 * sets callTag to block repeat requests, and has startBuyItem launch the billing flow on the UI
 * thread once details are cached. Purchase updates go to handlePurchase, which acknowledges
 * subscriptions or consumes other products. Results reach JS through processBuyCallback, which
 * clears callTag and nowBuyPoint.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PayMgr {
	private final static String DEUBGTAG="jswrapper";
	
	/**
	 * Lazily created single instance; payMoney reaches the manager only through getInstance.
	 */
	private static PayMgr mInstace = null;
	
	private BillingClient billingClient=null;
	/**
	 * Product details from the last successful query, null until one succeeds; startBuyItem and
	 * querySubPurchases treat null as not ready and reconnect.
	 */
	private List<ProductDetails> allProductDetailsList = null;
	/**
	 * Repeat guard: payMoney sets it and only processBuyCallback clears it, so a second payMoney
	 * before a result is reported does nothing.
	 */
	private static boolean callTag=false;
	/**
	 * Product id of the purchase in progress, empty when none; handlePurchase matches against this
	 * id rather than reading it from the purchase.
	 */
	private static String nowBuyPoint="";//记录当前订单
	
	public static PayMgr getInstance(){
		if (mInstace == null){
			mInstace = new PayMgr();
		}
		return mInstace;
	}
	
	//启动支付-IAP
	public void init(){
		initIAP();
	}
	
	//IAP-初始化
	private void initIAP(){
		Log.d(DEUBGTAG,"初始化支付");
		// Receives the outcome of launchBillingFlow; any non-OK code, including a user cancel, or
		// a null list reports payFail.
		PurchasesUpdatedListener mPurchasesUpdatedListener=new PurchasesUpdatedListener() {
			public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
				//支付失败或没有购买结果
				if ((billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) || (purchases == null)) {
					processBuyCallback("payFail");
				} else {
					Log.d(DEUBGTAG,"支付成功");
					//处理商品
					for (Purchase item : purchases) {
						handlePurchase(item);			
					}
				}
			}
		};
		
		//创建付款“服务”连接
		billingClient =BillingClient.newBuilder(SDKWrapper.mainActivity).setListener(mPurchasesUpdatedListener).enablePendingPurchases().build();
		startConnectGoogle();
	}
	
	//启动支付-连接Google
	private void startConnectGoogle(){
		Log.d(DEUBGTAG,"初始化支付-开始连接谷歌");
		// The connection is asynchronous: an OK setup goes on to the product query, and a
		// disconnect is only logged; a later startBuyItem with no cache reconnects.
		billingClient.startConnection(new BillingClientStateListener() {
			public void onBillingSetupFinished(BillingResult billingResult) {
				//连接成功
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					querySkuDetails();
				} else {
					Log.d(DEUBGTAG,"连接失败:"+billingResult.getResponseCode());
				}				
			}	
			public void onBillingServiceDisconnected() {
				//和商店失去连接
				Log.d(DEUBGTAG,"初始化支付-连接失败");
			}
		});
	}
	
	//IAP-查询订阅信息
	private void querySkuDetails() {
	    //查询商品信息
	    Log.d(DEUBGTAG,"开始查询订单信息");
	    List<QueryProductDetailsParams.Product> productList = new ArrayList<QueryProductDetailsParams.Product>();
	    // Only this one subscription product is queried, so the cache holds at most one entry.
	    productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("com.osramgame.wdgg.admiss").setProductType(BillingClient.ProductType.SUBS).build());
	    QueryProductDetailsParams finalSkuDetailsParam = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
	    
	    billingClient.queryProductDetailsAsync(finalSkuDetailsParam,new ProductDetailsResponseListener() {
	        @Override
	        public void onProductDetailsResponse(BillingResult queryResult, List<ProductDetails> queryProductDetailsList) {
	        	//查询成功
	            if (queryResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
	            	Log.d(DEUBGTAG,"查询成功");
	            	//保存查询结果，用于后续要购买的页拿到查询的结果
	            	allProductDetailsList=queryProductDetailsList;
	            	
	            	// The purchase is continued only if a product id is still recorded when the
	            	// query returns; matching uses exact id equality.
	            	if(!nowBuyPoint.isEmpty()){
	            		//如果已经存在要购买的商品，则拉起支付界面
	            		ProductDetails matchProduct=null;
	        			for (ProductDetails productDetails : allProductDetailsList) {
	        				 if(nowBuyPoint.equals(productDetails.getProductId())){
	        					 matchProduct=productDetails;
	        				 }				
	        			}
	        			if(matchProduct!=null){
	        				startBuyItem();
	        			}else{
	        				Log.d(DEUBGTAG,"查询结果中不存在商品"+nowBuyPoint);
	        				processBuyCallback("payFail");
	        			}
	            	}
	            }else{
	            	Log.d(DEUBGTAG,"查询失败"+queryResult.getResponseCode());
	            	processBuyCallback("payFail");
	            }        
	        }
	    });
	}
	
	//IAP-拉起商品购买页面
	public void startBuyItem() {
		// No cached details yet: payFail is reported first, clearing nowBuyPoint and callTag, and
		// then the connection and query are restarted so a later payMoney can proceed.
		if(allProductDetailsList==null){
			Log.d(DEUBGTAG,"重新查询product");
			processBuyCallback("payFail");
			startConnectGoogle();
		}else{
			Log.d(DEUBGTAG,"开始购买");
			//查找匹配商品
			ProductDetails matchProduct=null;
			// Linear search by exact id; if several entries matched, the last one would be used.
			for (ProductDetails productDetails : allProductDetailsList) {
				 if(nowBuyPoint.equals(productDetails.getProductId())){
					 matchProduct=productDetails;
				 }				
			}
			if(matchProduct!=null){
				//拉起支付界面
				Log.d(DEUBGTAG,"拉起支付");
				List<BillingFlowParams.ProductDetailsParams> prductList = new ArrayList<BillingFlowParams.ProductDetailsParams>();
				prductList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(matchProduct).build());
				BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(prductList).build();
				
				// The returned code is not used; the purchase result arrives through the
				// PurchasesUpdatedListener set in initIAP.
				billingClient.launchBillingFlow(SDKWrapper.mainActivity, flowParams).getResponseCode();
			}else{
				//不存在商品
				Log.d(DEUBGTAG,"product不存在");
				processBuyCallback("payFail");
			}		
		}
	}
	
	//IAP-支付完成确认
	private void handlePurchase(Purchase purchase) {
		
		//查找匹配商品
		ProductDetails matchProduct=null;
		// Uses the recorded id, so a purchase handled after nowBuyPoint was cleared finds no match
		// and is only logged.
		for (ProductDetails productDetails : allProductDetailsList) {
			 if(nowBuyPoint.equals(productDetails.getProductId())){
				 matchProduct=productDetails;
			 }				
		}
		
		if(matchProduct!=null){
			Log.d(DEUBGTAG,"付款完毕进行确认:"+matchProduct.getProductType());
			
			if(BillingClient.ProductType.SUBS.equals(matchProduct.getProductType())){
				//这是一个订阅
				if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)  return;
				// An already acknowledged subscription reports success at once; otherwise success
				// is reported only when the acknowledgement returns OK, and a failed
				// acknowledgement reports nothing.
				if (!purchase.isAcknowledged()) {
					//确认购买
					AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
					AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener=new AcknowledgePurchaseResponseListener() {
					  @Override
					  public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
						  if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){  
							  Log.d(DEUBGTAG,"订阅成功");
							  processBuyCallback("paySucc"); 
						  }                  
						}
					};
					billingClient.acknowledgePurchase(acknowledgePurchaseParams,acknowledgePurchaseResponseListener);
				}else{
					//已确认
					Log.d(DEUBGTAG,"订阅成功");
					processBuyCallback("paySucc"); 
				}
			}else{
				// 消耗一件商品，以便再次购买
				ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
				ConsumeResponseListener listener=new ConsumeResponseListener() {
					public void onConsumeResponse(BillingResult billingResult, String outToken) {
						if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){ 
							Log.d(DEUBGTAG,"消费成功");
							processBuyCallback("paySucc"); 
						}	
				   }
				};
				billingClient.consumeAsync(consumeParams,listener);
			}
			
		}else{
			Log.d(DEUBGTAG,"付款完毕确认失败:"+nowBuyPoint);
		}		
	}
	
	//IAP-查询订阅购买记录并逐个处理
	private void querySubPurchases() {

		// Same not-ready handling as startBuyItem: report payFail, then reconnect.
		if(allProductDetailsList==null){
			Log.d(DEUBGTAG,"重新查询product");
			processBuyCallback("payFail");
			startConnectGoogle();
		}else{
			// Lists the subscriptions the account owns and runs each through handlePurchase.
			billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
			   new PurchasesResponseListener() {
			       @Override
			       public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
			          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			            for (Purchase item : purchases) {
			            	//处理商品
			            	handlePurchase(item);
			            }
			          }
			        }
			});
		}
	}
	
	//IAP-支付回调函数
	private void processBuyCallback(String result){
		Log.d(DEUBGTAG,"支付结果:"+result);
		//处理支付状态
		callTag=false;
		// JS is told at most once per recorded purchase, because the id is emptied before the
		// script call is posted.
		if(!nowBuyPoint.isEmpty()){
			//通知到JS
			nowBuyPoint="";
			SDKWrapper.mainActivity.runOnGLThread( new Runnable() {
			@Override
			public void run() {
			   // The result is placed inside a JS string literal; the calls shown pass only
			   // "paySucc" or "payFail".
			   Cocos2dxJavascriptJavaBridge.evalString("cc.payMoneyCallBackSystem(\""+result+"\");");
			}});
		}
	}
	
	//IAP-到时候js调用可以拉起商品对应页面
	public static void payMoney(String point){
		// The flag is set before any work starts, so only the first of several quick calls
		// continues.
		if(callTag) return;
		callTag=true;
		Log.d(DEUBGTAG,"开始支付"+point);
		nowBuyPoint=point;	
		// startBuyItem runs on the activity's UI thread, since launchBillingFlow is given that
		// activity.
		SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				PayMgr.getInstance().startBuyItem(); 
			}});		
	}
	
	
	
}
