package org.cocos2dx.javascript;

import android.util.Log;

import com.android.billingclient.api.a;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p;
import com.android.billingclient.api.q;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PayMgr {
	private final static String DEUBGTAG="jswrapper";
	
	private static PayMgr mInstace = null;
	
	private c billingClient=null;
	private List<j> allProductDetailsList = null;
	private static boolean callTag=false;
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
		o mPurchasesUpdatedListener=new o() {
			public void a(g billingResult, List<l> purchases) {
				//支付失败或没有购买结果
				if ((billingResult.a() != 0) || (purchases == null)) {
					processBuyCallback("payFail");
				} else {
					Log.d(DEUBGTAG,"支付成功");
					//处理商品
					for (l item : purchases) {
						handlePurchase(item);			
					}
				}
			}
		};
		
		//创建付款“服务”连接
		billingClient =c.a(SDKWrapper.mainActivity).a(mPurchasesUpdatedListener).a().b();
		startConnectGoogle();
	}
	
	//启动支付-连接Google
	private void startConnectGoogle(){
		Log.d(DEUBGTAG,"初始化支付-开始连接谷歌");
		billingClient.a(new e() {
			public void a(g billingResult) {
				//连接成功
				if (billingResult.a() == 0) {
					querySkuDetails();
				} else {
					Log.d(DEUBGTAG,"连接失败:"+billingResult.a());
				}				
			}	
			public void a() {
				//和商店失去连接
				Log.d(DEUBGTAG,"初始化支付-连接失败");
			}
		});
	}
	
	//IAP-查询订阅信息
	private void querySkuDetails() {
	    //查询商品信息
	    Log.d(DEUBGTAG,"开始查询订单信息");
	    List<p.b> productList = new ArrayList<p.b>();
	    productList.add(p.b.a().a("com.osramgame.wdgg.admiss").b("subs").a());
	    p finalSkuDetailsParam = p.a().a(productList).a();
	    
	    billingClient.a(finalSkuDetailsParam,new k() {
	        @Override
	        public void a(g queryResult, List<j> queryProductDetailsList) {
	        	//查询成功
	            if (queryResult.a() == 0) {
	            	Log.d(DEUBGTAG,"查询成功");
	            	//保存查询结果，用于后续要购买的页拿到查询的结果
	            	allProductDetailsList=queryProductDetailsList;
	            	
	            	if(!nowBuyPoint.isEmpty()){
	            		//如果已经存在要购买的商品，则拉起支付界面
	            		j matchProduct=null;
	        			for (j productDetails : allProductDetailsList) {
	        				 if(nowBuyPoint.equals(productDetails.b())){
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
	            	Log.d(DEUBGTAG,"查询失败"+queryResult.a());
	            	processBuyCallback("payFail");
	            }        
	        }
	    });
	}
	
	//IAP-拉起商品购买页面
	public void startBuyItem() {
		if(allProductDetailsList==null){
			Log.d(DEUBGTAG,"重新查询product");
			processBuyCallback("payFail");
			startConnectGoogle();
		}else{
			Log.d(DEUBGTAG,"开始购买");
			//查找匹配商品
			j matchProduct=null;
			for (j productDetails : allProductDetailsList) {
				 if(nowBuyPoint.equals(productDetails.b())){
					 matchProduct=productDetails;
				 }				
			}
			if(matchProduct!=null){
				//拉起支付界面
				Log.d(DEUBGTAG,"拉起支付");
				List<f.b> prductList = new ArrayList<f.b>();
				prductList.add(f.b.a().a(matchProduct).a());
				f flowParams = f.a().a(prductList).a();
				
				billingClient.a(SDKWrapper.mainActivity, flowParams).a();
			}else{
				//不存在商品
				Log.d(DEUBGTAG,"product不存在");
				processBuyCallback("payFail");
			}		
		}
	}
	
	//IAP-支付完成确认
	private void handlePurchase(l purchase) {
		
		//查找匹配商品
		j matchProduct=null;
		for (j productDetails : allProductDetailsList) {
			 if(nowBuyPoint.equals(productDetails.b())){
				 matchProduct=productDetails;
			 }				
		}
		
		if(matchProduct!=null){
			Log.d(DEUBGTAG,"付款完毕进行确认:"+matchProduct.c());
			
			if("subs".equals(matchProduct.c())){
				//这是一个订阅
				if (purchase.a() != 1)  return;
				if (!purchase.e()) {
					//确认购买
					a acknowledgePurchaseParams = a.a().a(purchase.c()).a();
					b acknowledgePurchaseResponseListener=new b() {
					  @Override
					  public void a(g billingResult) {
						  if(billingResult.a()==0){  
							  Log.d(DEUBGTAG,"订阅成功");
							  processBuyCallback("paySucc"); 
						  }                  
						}
					};
					billingClient.a(acknowledgePurchaseParams,acknowledgePurchaseResponseListener);
				}else{
					//已确认
					Log.d(DEUBGTAG,"订阅成功");
					processBuyCallback("paySucc"); 
				}
			}else{
				// 消耗一件商品，以便再次购买
				h consumeParams = h.a().a(purchase.c()).a();
				i listener=new i() {
					public void a(g billingResult, String outToken) {
						if(billingResult.a()==0){ 
							Log.d(DEUBGTAG,"消费成功");
							processBuyCallback("paySucc"); 
						}	
				   }
				};
				billingClient.a(consumeParams,listener);
			}
			
		}else{
			Log.d(DEUBGTAG,"付款完毕确认失败:"+nowBuyPoint);
		}		
	}
	
	//IAP-查询订阅购买记录并逐个处理
	private void querySubPurchases() {

		if(allProductDetailsList==null){
			Log.d(DEUBGTAG,"重新查询product");
			processBuyCallback("payFail");
			startConnectGoogle();
		}else{
			billingClient.a(q.a().a("subs").a(),
			   new n() {
			       @Override
			       public void a(g billingResult, List<l> purchases) {
			          if (billingResult.a() == 0) {
			            for (l item : purchases) {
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
		if(!nowBuyPoint.isEmpty()){
			//通知到JS
			nowBuyPoint="";
			SDKWrapper.mainActivity.runOnGLThread( new Runnable() {
			@Override
			public void run() {
			   Cocos2dxJavascriptJavaBridge.evalString("cc.payMoneyCallBackSystem(\""+result+"\");");
			}});
		}
	}
	
	//IAP-到时候js调用可以拉起商品对应页面
	public static void payMoney(String point){
		if(callTag) return;
		callTag=true;
		Log.d(DEUBGTAG,"开始支付"+point);
		nowBuyPoint=point;	
		SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				PayMgr.getInstance().startBuyItem(); 
			}});		
	}
	
	
	
}
