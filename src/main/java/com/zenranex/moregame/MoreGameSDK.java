/*
 * Singleton entry point for an ad and task-reward SDK. init stores the host Activity, app
 * credentials, locale and an HTTP engine, then prefetches the ad list. Later calls such as
 * getAdvertList, getTaskList and login post their work to that Activity's UI thread and hand it to
 * MoreGameApi, Advertisement or InteGralWall. login persists the account and a reward mode sent by
 * the server, and startTaskList then uses that mode to pick how a task is handled. Task ids
 * awaiting rewards collect in a shared set, which goes with the latest callback to a
 * MoreGameServer service: the service is bound on first use and queried directly afterwards, until
 * onDestroy unbinds it.
 */
package com.zenranex.moregame;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.zenranex.moregame.callback.AdCallback;
import com.zenranex.moregame.callback.AdverListCallback;
import com.zenranex.moregame.callback.ResultGetAdCallback;
import com.zenranex.moregame.callback.ResultGetIntegralWallCallback;
import com.zenranex.moregame.data.AdData;
import com.zenranex.moregame.data.IntegralWallData;
import com.zenranex.moregame.db.MoreGameDbManager;
import com.zenranex.moregame.http.HttpEngine;
import com.zenranex.moregame.module.ad.Advertisement;
import com.zenranex.moregame.module.integralwall.InteGralWall;
import com.zenranex.moregame.observer.MoreGameAgent;
import com.zenranex.moregame.observer.MoreGameObserver;
import com.zenranex.moregame.server.MoreGameServer;
import com.zenranex.moregame.utils.AppUtils;
import com.zenranex.moregame.utils.SPUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreGameSDK
{
    /**
     * Host Activity set by init. Methods use it for UI-thread posting, SPUtils storage and service
     * binding, so they throw NullPointerException if called before init.
     */
    Activity activity;
    HttpEngine httpEngine;
    String appkey;
    String appId;
    String locale;
    Boolean isTest;
    InteGralWall mInteGralWall;
    /**
     * Ids of tasks whose rewards are being queried. The same Set object is handed to
     * MoreGameServer, so later add, remove and clear calls act on the set the service was given.
     * Adding an id twice leaves a single entry.
     */
    Set<String> set = new HashSet<String>();
    
    public MoreGameSDK()
    {
        
    }
    
    /**
     * Registered with MoreGameAgent in init. handle ignores its result, so the notification
     * changes nothing in this class.
     */
    private class GetAdObserverImpl implements MoreGameObserver.GetAdObserver
    {
        @Override
        public void handle(boolean result)
        {
        }
        
    }
    
    /**
     * Lazily created by the synchronized getInstance, so concurrent first calls still get one
     * shared instance. The public constructor can still make separate instances, and those share
     * only the static isCacheData flag.
     */
    private static MoreGameSDK mPlatform = null;
    Advertisement mAdvertisement;
    /**
     * Used only by loadImage. The other calls go through MoreGameApi.getInstance() instead.
     */
    MoreGameApi mMoreGameApi = new MoreGameApi();
    /**
     * Latest callback passed to onQueryReward. Each service query receives whatever is stored here
     * at that moment, so a newer onQueryReward replaces the callback used by the next query.
     */
    AdverListCallback callback;
    /**
     * Set in onServiceConnected and cleared in onDestroy. While it is null, startMoreGameService
     * binds instead of querying.
     */
    MoreGameServer mMoreGameServer;
 
    /**
     * NON until login receives a mode or getMode finds one stored. login resets it to NON on every
     * call.
     */
    MODE mode = MODE.NON;
    public static enum MODE {
        NON,C,S,U
    }
    /**
     * Maps the persisted "mode" string to the enum. Any other stored value, including none, leaves
     * the field as it was. For example, after login has reset it to NON and before the server has
     * replied, a stored "x" returns NON.
     */
    public MODE getMode() {
        String mode_st = SPUtils.getUserString(activity, "mode");
        if("c".equals(mode_st)) {
            this.mode = MODE.C;
        }
        else if("s".equals(mode_st)) {
            this.mode = MODE.S;
        }
        else if("u".equals(mode_st)) {
            this.mode = MODE.U;
        }
        System.out.println("getMode():"+mode_st);
        return mode;
    }
    
    
    public void  get(){
        
    }
    
    /**
     * 删除领取的id
     */
    public void  removeSet(String id) {
        set.remove(id);
    }
    
    public  synchronized static MoreGameSDK getInstance()
    {
        if (mPlatform == null)
        {
            mPlatform = new MoreGameSDK();
        }
        return mPlatform;
    }
    
    public Boolean isTest() {
        return isTest;
    }
    
    public String getAppkey() {
        return appkey;
    }
    
    public String getAppId() {
        return appId;
    }
    
    public HttpEngine getHttpEngine() {
        return httpEngine;
    }
    
    public Activity getActivity() {
        return activity;
    }
    /**
     * 初始化 
     * @param activity
     * @param appkey
     * @param appId
     * @param locale
     * @param isTest
     */
    public void init(Activity activity, String appkey, String appId, String locale, Boolean isTest) {
        // Must run before any method that uses the stored activity, locale or httpEngine.
        this.activity = activity;
        
        httpEngine = new HttpEngine();
        // 30*1000 gives a timeout value of 30000.
        httpEngine.setTimeout(30*1000);
        
        this.appkey = appkey;
        this.appId = appId;
        this.locale = locale;
        this.isTest = isTest;
        
        onPrepare(activity, locale);
        // mGetAdObserverImpl is already non-null here: field initializers run during construction,
        // even though the field is declared last.
        MoreGameAgent.getWecashAgent().addGetAdObserver(mGetAdObserverImpl);
    }
    
    
    /**
     * Static, so the instance setter below changes the value seen by every caller of
     * isIsCacheData.
     */
    private static boolean isCacheData = false;

    public static boolean isIsCacheData()
    {
        return isCacheData;
    }

    /**
     * @param isCacheData the isCacheData to set
     */
    public void setIsCacheData(boolean isCacheData)
    {
        MoreGameSDK.isCacheData = isCacheData;
    }
    
    /**
     * 初始化进来加载
     * @param activity
     * @param locale
     */
    public void onPrepare(final Activity activity, final String locale)
    {
        activity.runOnUiThread(new Runnable()
        {
            
            @Override
            public void run()
            {
                // The prefetch below runs whenever MoreGameApi reports back, whatever isAdverList
                // is. When there is no network it only logs.
                MoreGameApi.getInstance().onPrepare(activity, locale, new AdverListCallback()
                {
                    
                    @Override
                    public void onAdverList(Boolean isAdverList, String result)
                    {
                        if (!AppUtils.isNetworkAvailable(activity))
                        {//无网络
                            System.out.println("onPrepare无网络");
                        }else {
                            System.out.println("onPrepare有网络");
                            if(null == mAdvertisement){
                                 mAdvertisement = new Advertisement();  
                            }
                            // Passing a null callback prefetches the list without reporting it to
                            // anyone.
                            mAdvertisement.getAdvertList(locale, null);
                            
                        }
                        
                    }
                });
            }
        });
    }
    
    
    /**
     * 获取广告
     * @param activity
     * @param callback
     */
    public void getAdvertList(final Activity activity, final ResultGetAdCallback callback)
    {
        activity.runOnUiThread(new Runnable()
        {
            
            @Override
            public void run()
            {
                
                if (!AppUtils.isNetworkAvailable(activity))
                {//无网络
                    // Offline, the caller gets the rows cached by MoreGameDbManager instead of a
                    // network result.
                    List<AdData> listData = MoreGameDbManager.getInstance().selectAd();
                    System.out.println("getAdvertList无网络" +listData);
                    callback.onAdverList(listData);
                }else {
                    System.out.println("getAdvertList有网络");
                    if(null == mAdvertisement){
                        mAdvertisement = new Advertisement();  
                   }
                    // Uses the locale stored by init. This method takes no locale parameter.
                    mAdvertisement.getAdvertList(locale, callback);
                }
                
            }
        });
        
    }
    

    /**
     * 推广出广告
     * @param id
     */
    public void createOnClick(final String id,final AdverListCallback callback)
    {
        // Posts to the stored activity, so this needs init to have run.
        activity.runOnUiThread(new Runnable()
        {
            
            @Override
            public void run()
            {
                if(null == mAdvertisement){
                    mAdvertisement = new Advertisement();  
               }
                mAdvertisement.createOnClick(locale, id, callback);
            }
        });
    }
    
    /**
     * 渠道登陆
     * @param account
     * @param callback
     */
    public void login(final String account,final AdverListCallback callback)
    {
        mode = MODE.NON;
        String curr_account = SPUtils.getUserString(activity, "moregame_account");
        // Only a non-empty account that differs from the stored one counts as a switch. The stored
        // value is read here, before the UI-thread block overwrites it. A switch drops the pending
        // reward ids and stops the service's reward polling. An empty account or the same account
        // keeps both.
        if(!TextUtils.isEmpty(account) && !account.equals(curr_account)) {
            Log.d("MoreGameSDK", "login,切换账号，清空轮询中的任务id");
            set.clear();
            if(mMoreGameServer!=null){
                mMoreGameServer.stopReceiveReward();
            }
        }
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                SPUtils.saveUserString(activity, "moregame_account", account);
                MoreGameApi.getInstance().initialize(account,new AdverListCallback()
                {
                    @Override
                    public void onAdverList(Boolean isAdverList, String str)
                    {
                        // Only a successful response is parsed. When isAdverList is false, this
                        // code passes nothing to callback.
                        if(isAdverList) {
                            try {
                                JSONObject obj = new JSONObject(str);
                                // The local string shadows the mode field, so the enum is assigned
                                // through MoreGameSDK.this.mode. A missing "config" object or
                                // "mode" key throws, and the catch below forwards the raw response
                                // to callback.
                                String mode = obj.optJSONObject("config").getString("mode");
                                SPUtils.saveUserString(activity, "mode", mode);
                                if("c".equals(mode)){
                                    //客户端监听发奖
                                    MoreGameSDK.this.mode = MODE.C;
                                    // Each award id is claimed through receiveReward with the
                                    // caller's callback. For example, awards
                                    // [{"id":"7"},{"id":"9"}] make two receiveReward calls. A
                                    // missing or empty array forwards the raw response to callback
                                    // once.
                                    JSONArray array = obj.optJSONArray("awards");
                                    if(array != null && array.length()>0 ){
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject aObj = array.getJSONObject(i);
                                            String id = aObj.optString("id");
                                            //发奖
                                            receiveReward(activity,id,callback);
                                        }
                                    }else {
                                        callback.onAdverList(isAdverList, str);
                                    }
                                }
                                else if("s".equals(mode)) {
                                    //服务端发奖
                                    MoreGameSDK.this.mode = MODE.S;
                                }
                                else if("u".equals(mode)) {
                                    //SDK通知
                                    MoreGameSDK.this.mode = MODE.U;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onAdverList(isAdverList, str);
                            }
                        }
                    }
                });
            }
        });
        
    }
    
    //////-----------------------------	整合积分墙	-------------------------------///////////////////////////
    /**
     * 获取任务列表
     * @param callback
     */
    public void getTaskList(final ResultGetIntegralWallCallback callback)
    {
        activity.runOnUiThread(new Runnable()
        {
            
            @Override
            public void run()
            {
                System.out.println("getTaskList.....");
                if(null == mInteGralWall){
                    mInteGralWall = new InteGralWall();  
               }
                mInteGralWall.getTaskList(activity,locale, new ResultGetIntegralWallCallback()
                {
                    
                    @Override
                    public void onGetIntegralWallList(List<IntegralWallData> list)
                    {
                        callback.onGetIntegralWallList(list);
                        
                       
                    }
                });
            }
        });
    }
    
    /**
     * 首页是否有任务
     * @param callback
     */
    public void hasTask(final AdverListCallback callback)
    {
        activity.runOnUiThread(new Runnable(){

            @Override
            public void run()
            {
                System.out.println("hasTask.....");
                MoreGameApi.getInstance().hasTask(locale, SPUtils.getUserString(activity, "moregame_account"), callback);            
            }
            
        });
    }

    /**
     * 记录点击列表任务
     * @param data
     * @param callback
     */
    public void startTaskList(final IntegralWallData data, final AdverListCallback callback)
    {
        activity.runOnUiThread(new Runnable(){

            @Override
            public void run()
            {
                System.out.println("StartTaskList.....");
                // Reads the persisted mode, so the branch also works when login has not run in
                // this session. getMode is called again for the S check, which re-reads storage.
                if(MODE.C == getMode()) {
                    //客户端自动发奖
                    clientTask(data, callback);
                }
                else if(MODE.S == getMode()) {
                    //服务端监听发奖
                    System.out.println("服务端发奖");
                    MoreGameApi.getInstance().startTaskList(SPUtils.getUserString(activity, "moregame_account"), locale, data.getId(), callback);     
                }
                else {
                    //SDK通知
                    System.out.println("callback.onAdverList(false, null)");
                    // Modes U and NON both end here, and the caller receives (false, null).
                    callback.onAdverList(false, null);
                }
            }
            
        });
    }
    
    /**
     * 客户端监听发奖流程
     * @param data
     * @param callback
     */
    public void clientTask(final IntegralWallData data, final AdverListCallback callback) {
        // State "0" starts the task on the server and queries after it starts; "1" queries
        // straight away. Any other state does nothing, and callback is never invoked.
        if("0".equals(data.getState())) {
            //调用start
            System.out.println("新任务，开始任务");
            MoreGameApi.getInstance().startTaskList(SPUtils.getUserString(activity, "moregame_account"), locale, data.getId(), new AdverListCallback() {
                @Override
                public void onAdverList(Boolean isAdverList, String result) {
                    System.out.println("clientTask -- startTaskList:"+result);
                    // The reward query runs only after the start call succeeds. A failed start
                    // goes straight to callback.
                    if(isAdverList) {
                        //查询
                        onQueryReward(data.getId(),callback);
                    }
                    else {
                        callback.onAdverList(isAdverList, result);
                    }
                }
            });
        }
        else if("1".equals(data.getState())){
            System.out.println("已完成，领取奖励:"+data.getId());
            //查询
            onQueryReward(data.getId(),callback);
        }
    }
    
    /**
     * 领取奖励
     * @param id
     * @param callback
     */
    public void onQueryReward(String id,AdverListCallback callback) {
        try {
            // The callback and id are stored before the service is reached, because
            // onServiceConnected reads both fields when the bind completes.
            this.callback = callback;
            set.add(id);
            System.out.println("onQueryReward -- 查询奖励:"+id );
            
            startMoreGameService(activity);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 领取奖励 
     * @param activity
     * @param id
     * @param callback
     */
    public void receiveReward(final Activity activity,final String id,final AdverListCallback callback)
    {
        activity.runOnUiThread(new Runnable(){

            @Override
            public void run()
            {
                System.out.println("receiveReward.....");
                MoreGameApi.getInstance().receiveReward(SPUtils.getUserString(activity, "moregame_account"), locale, id,callback);           
            }
            
        });
    }
    
    
    /**
     * 加载位图
     * 网络地址
     * @param photoUrl
     * @param callback
     */
    public void loadImage(String photoUrl, AdCallback callback)
    {
        mMoreGameApi.getPhoto(photoUrl, callback);
    }
    
    
    /**
     * Connection shared by bindService and unbindService. onDestroy can unbind only because this
     * same object is reused for every bind.
     */
    public ServiceConnection mServerConn = new ServiceConnection()
    {
        
        public void onServiceDisconnected(ComponentName name)
        {
            Log.e("MoreGameSDK", "onServiceDisconnected");
        }

        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // The cast works only when MoreGameServer's binder is a MoreGameBinder returned in the
            // same process.
            MoreGameServer.MoreGameBinder mMoreGameBinder = (MoreGameServer.MoreGameBinder) service;
            mMoreGameServer = mMoreGameBinder.getMoreGameServer();
            Log.e("MoreGameSDK", "onServiceConnected");
            
            // Starts the query that a first bind deferred. It uses the set and callback as they
            // stand at connect time, so ids added while the bind was pending are included.
            mMoreGameServer.onQueryReward(activity,locale,set,callback);
        }
    };
    
    public void startMoreGameService(Activity activity) {
            // The first call, and the first after onDestroy, binds and leaves the query to
            // onServiceConnected. Later calls query the bound service directly.
            if(mMoreGameServer == null) {
                Intent serverIntent = new Intent(activity, MoreGameServer.class);
                // 绑定service，连接后开始查询
                activity.bindService(serverIntent, mServerConn, Context.BIND_AUTO_CREATE);
            }
            else {
                System.out.println("QueryReward  startMoreGameService");
                mMoreGameServer.onQueryReward(activity,locale,set,callback);   
            }
    }
    
    
    /**
     * unbindService throws IllegalArgumentException if mServerConn is not bound, so call this only
     * after a bind.
     */
    protected void onDestroy(Activity activity)
    {
        // 解除服务连接
       activity.unbindService(mServerConn);
       // Clearing the reference makes the next startMoreGameService bind again instead of calling
       // the released service.
       mMoreGameServer = null;
    }
    
    private GetAdObserverImpl mGetAdObserverImpl = new GetAdObserverImpl();
  }
