/*
 * Wraps the Facebook Android SDK for a game SDK: login, bind and unbind, link and photo sharing,
 * game requests, app invites, and Graph API profile and friend queries, each reporting its outcome
 * to Locojoyplatform. The single instance from getInstance needs init with an Activity and
 * CallbackManager before any dialog or login, and the host activity must forward onActivityResult
 * so that registered callbacks fire. Login-driven work is keyed by mPendingAction: a caller or a
 * share path sets it, the LoginManager callback installed by loginCallback dispatches on it, and
 * each dispatch path ends by resetting it to NONE. Shares that can neither show a dialog nor post
 * directly save their arguments in fields, request publish_actions, and run again after that login
 * succeeds. Graph queries record their kind and last response so next and previous can page, while
 * two separate cursor pairs drive the callback-based invitable-friend and app-friend pagers.
 */
package com.zenranex.sdk.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.zenranex.official.sdk.Locojoyplatform;
import com.zenranex.official.sdk.module.LJZenranexPlugin;
import com.zenranex.official.sdk.utils.JoySdkLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZenranexFacebookShare {

    /**
     * Supplied by init and passed to every registerCallback call, so results only arrive when
     * onActivityResult forwards them here; it is null until init runs.
     */
    CallbackManager mCallbackManager;
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static ZenranexFacebookShare instance;
    /**
     * Hosts every dialog and login started here; it is set only by init.
     */
    Activity activity;
    /**
     * Decides what the next LoginManager result does; with NONE, success only logs and cancel or
     * error report nothing to Locojoyplatform.
     */
    private Action mPendingAction = Action.NONE;
    /**
     * Picks the tag that getRequestForPagedResults reports paged results under; while it is None,
     * paged results are fetched but reported to no one.
     */
    private GetFacebookInfo mGetFacebookInfo = GetFacebookInfo.None;
    /**
     * Built by sharePhoto and read by sharePhotoImp, which clears it once a share has started.
     */
    SharePhotoContent mSharePhotoContent;
    /**
     * Last non-empty response from the query methods or from paging; next and previous page from
     * it.
     */
    GraphResponse mGraphResponse;
    /**
     * Arguments of the latest share, read back by fbLoginToZenranexThirdVerify to repeat the share
     * once a publish-permission login succeeds.
     */
    List<Bitmap> bitmap;
    List<String> images;
    List<String> captions;
    List<String> peopleIds;
    Uri contentUrl;
    String url;
    String title;
    String contentDescription;
    String imageUrl;

    /**
     * Last successful invitable-friends page; null means no first page has loaded yet, which sends
     * getInvitableFriends down its first-request branch.
     */
    GraphResponse m_GraphResponseInvitbleFriends = null;
    /**
     * In-flight marker for the invitable-friends pager: "" when idle, "first" while the first
     * request runs, otherwise the next-page URL last requested, used to drop duplicate calls.
     */
    private String m_sReqPageInvitbleFriends = "";

    /**
     * Same role as m_GraphResponseInvitbleFriends, but for the app-friends pager in
     * reqFBAppFriends.
     */
    private GraphResponse m_GraphResponseFBAppFriends = null;
    /**
     * Same marker values as m_sReqPageInvitbleFriends, kept for the app-friends pager.
     */
    private String m_sReqPageAppFriends = "";

    /**
     * The job the next Facebook login result should finish; set through setPendingAction or
     * internally by the share paths.
     */
    public static enum Action {
        NONE,
        /**
         * 登录
         */
        LOGIN,
        /**
         * 绑定
         */
        BIND,
        /**
         * 解绑
         */
        UNBIND,
        /**
         * 分享图片
         */
        POST_PHOTO,
        /**
         * 分享连接
         */
        POST_LINK,
    }

    /**
     * Kind of the last Graph query, mapped to tags in getRequestForPagedResults: InviteFriends to
     * "invite_friends", MY to "FB_Me", MyFriends to "FB_MyFriends", TaggableFriends to
     * "taggable_friends".
     */
    public static enum GetFacebookInfo {
        /**
         * 获取数据之前是该值
         */
        None,
        /**
         * 好友信息
         */
        MyFriends,
        /**
         * 自己的信息
         */
        MY,
        /**
         * taggable_friends 的好友信息
         */
        TaggableFriends,
        /**
         * 邀请的好友信息
         */
        InviteFriends
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ZenranexFacebookShare getInstance() {
        if (instance == null) {
            synchronized (ZenranexFacebookShare.class) {
                if (instance == null) {
                    instance = new ZenranexFacebookShare();
                }
            }
        }
        return instance;
    }

    public CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

    /**
     * Must run before loginCallback, because loginCallback binds the manager held at that moment;
     * a later init replaces the activity and manager for new dialogs only.
     */
    public void init(Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        this.mCallbackManager = callbackManager;
    }

    /**
     * Gate for the Graph methods: true only when the SDK is initialized and a current access token
     * exists; otherwise it logs the caller's name and returns false.
     */
    private boolean getFBSDKEnalbe(String _sFuncName) {
        boolean bEnable = false;
        if (FacebookSdk.isInitialized() && AccessToken.getCurrentAccessToken() != null) {
            bEnable = true;
        } else {
            Log.d("joysdk", "error" + _sFuncName + "\tFacebookSdk.isInitialized() = " + FacebookSdk.isInitialized());
        }
        return bEnable;
    }

    /**
     * Call before starting a LoginManager login so the result goes to the matching branch in the
     * login handlers.
     */
    public void setPendingAction(Action mPendingAction) {
        this.mPendingAction = mPendingAction;
    }

    /**
     * Registers one LoginManager callback on the current manager; calling it again adds another
     * registration on whatever manager is current then.
     */
    public void loginCallback() {

        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        JoySdkLogger.d("facebook login Success");
                        // A null result goes to fbLoginToError(null), which reports "facebook
                        // callback is null" for login, bind and unbind.
                        if (loginResult != null && !"".equals(loginResult)) {
                            // The value passed on is the user id read from the access token, not
                            // the token string itself.
                            String strToken = loginResult.getAccessToken().getUserId();
                            // Dispatch runs before the token below becomes current, so a share
                            // replay inside it checks permissions against whichever token is
                            // current at that moment.
                            fbLoginToZenranexThirdVerify(strToken);
                            Log.d("ljfacebook", "token fbid=====   " + loginResult.getAccessToken().getUserId());
                            AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                        } else {
                            fbLoginToError(null);
                        }
                    }

                    @Override
                    public void onCancel() {
                        JoySdkLogger.d("JoySdk", "facebook取消登录");
                        fbLoginToCancel();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        JoySdkLogger.d("facebook login error" + exception.getLocalizedMessage());

                        fbLoginToError(exception);
                    }
                });
    }

    /**
     * 操作意图为进行登录(绑定，解绑)
     */
    public void fbLoginToZenranexThirdVerify(String _sFBUserID) {
        JoySdkLogger.d("facebook userId:" + _sFBUserID);

        // Login, bind and unbind hand the Facebook user id to LJZenranexPlugin with the code 6,
        // and bind and unbind also pass the platform user id; the two share intents rerun the
        // share from the saved fields, because those paths started this login only to gain
        // publish_actions.
        if (mPendingAction == Action.LOGIN) {
            LJZenranexPlugin.getInstance().loginThird(6, _sFBUserID);
        } else if (mPendingAction == Action.BIND) {
            LJZenranexPlugin.getInstance().bindThird(6, _sFBUserID, Locojoyplatform.getInstance().getUserID());
        } else if (mPendingAction == Action.UNBIND) {
            LJZenranexPlugin.getInstance().unBindThird(6, _sFBUserID, Locojoyplatform.getInstance().getUserID());
        } else if (mPendingAction == Action.POST_PHOTO) {
            JoySdkLogger.d("图片分享");
            sharePhoto(bitmap, images, captions, peopleIds, contentUrl);
        } else if (mPendingAction == Action.POST_LINK) {
            JoySdkLogger.d("链接分享");
            shareLink(url, title, contentDescription, imageUrl, peopleIds);
        }
        // Clearing the intent stops a later, unrelated login result from repeating this action.
        cleanloginResultType();
    }

    /**
     * 取消登录
     */
    private void fbLoginToCancel() {
        // Each intent reports failure with a cancel message to its own Locojoyplatform result;
        // UNBIND reports through onBindResult just as BIND does.
        String errorCancel = "facebook is Cancel";
        if (mPendingAction == Action.LOGIN) {

            Locojoyplatform.getInstance().onLoginResult(false, 6, "facebook  is Cancel");
        } else if (mPendingAction == Action.BIND) {
            Locojoyplatform.getInstance().onBindResult(false, 6, errorCancel);
        } else if (mPendingAction == Action.UNBIND) {
            Locojoyplatform.getInstance().onBindResult(false, 6, errorCancel);
        } else if (mPendingAction == Action.POST_PHOTO) {
            Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Photo", errorCancel);
        } else if (mPendingAction == Action.POST_LINK) {
            Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Link", errorCancel);
        }
        cleanloginResultType();
    }

    /**
     * 登录失败
     */
    private void fbLoginToError(FacebookException exception) {
        // Login, bind and unbind report the exception's localized message, or "facebook callback
        // is null" when there is none; the share intents pass the exception object itself, which
        // can be null.
        if (mPendingAction == Action.LOGIN) {
            if (exception == null) {
                Locojoyplatform.getInstance().onLoginResult(false, 6, "facebook callback is null");
            } else {
                Locojoyplatform.getInstance().onLoginResult(false, 6, exception.getLocalizedMessage());
            }
        } else if (mPendingAction == Action.BIND) {
            if (exception == null) {
                Locojoyplatform.getInstance().onBindResult(false, 6, "facebook callback is null");
            } else {
                Locojoyplatform.getInstance().onBindResult(false, 6, exception.getLocalizedMessage());
            }
        } else if (mPendingAction == Action.UNBIND) {
            if (exception == null) {
                Locojoyplatform.getInstance().onBindResult(false, 6, "facebook callback is null");
            } else {
                Locojoyplatform.getInstance().onBindResult(false, 6, exception.getLocalizedMessage());
            }
        } else if (mPendingAction == Action.POST_PHOTO) {
            Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Photo", exception);
        } else if (mPendingAction == Action.POST_LINK) {
            Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Link", exception);
        }
        cleanloginResultType();
    }

    /**
     * 清楚操作意图
     */
    private void cleanloginResultType() {
        if (mPendingAction != Action.NONE) {
            mPendingAction = Action.NONE;
        }
    }

    //接口：分享文本回调:true分享成功，false分享失败。object:分享成功:Sharer.Result,分享失败：String或者FacebookException
    public void shareLink(String url, String title, String contentDescription, String imageUrl, List<String> peopleIds) {
        // Only url, contentDescription and peopleIds are saved here, and only those go into the
        // link content below.
        this.url = url;
        this.contentDescription = contentDescription;
        this.peopleIds = peopleIds;

        // A null url fails at once with no dialog or login; an empty url is not caught here and
        // reaches Uri.parse.
        if (url == null) {
            JoySdkLogger.d("facebook分享链接失败，请检查url、title、contentDescription、imageUrl是否有没传值");
            Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Link", "Please check URL, title, contentDescription, imageUrl whether there is no biography worth");
        } else {
            ShareLinkContent.Builder mShareLinkContent = new ShareLinkContent.Builder();
            mShareLinkContent.setContentUrl(Uri.parse(url));
            mShareLinkContent.setContentDescription(contentDescription);
            if (peopleIds != null) {
                mShareLinkContent.setPeopleIds(peopleIds);
            }
            ShareLinkContent shareLinkContent = mShareLinkContent.build();
            ShareDialog mShareDialog = new ShareDialog(activity);
            // Link results are reported under "FB_Share_Link": the Sharer.Result on success, the
            // string "cancel", or the exception.
            FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    JoySdkLogger.d("facebook分享成功, 结果:" + result);
                    Locojoyplatform.getInstance().onShareResult(true, "FB_Share_Link", result);
                }

                @Override
                public void onCancel() {
                    JoySdkLogger.d("JoySdk", "facebook取消分享");
                    Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Link", "cancel");
                }

                @Override
                public void onError(FacebookException error) {
                    JoySdkLogger.d("JoySdk", "facebook分享失败，失败信息:" + error);
                    Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Link", error);
                }
            };

            // Paths are tried in order: the share dialog when the SDK can show link content, then
            // a direct ShareApi post when the current token holds publish_actions, and otherwise a
            // publish-permission login with POST_LINK pending, whose success makes loginCallback
            // call shareLink again.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                mShareDialog.show(shareLinkContent);
                // Registering after show still works, because the result only comes back later
                // through onActivityResult and the callback manager.
                mShareDialog.registerCallback(mCallbackManager, shareCallback);
            } else if (hasPublishPermission()) {
                ShareApi.share(shareLinkContent, shareCallback);
            } else {
                mPendingAction = Action.POST_LINK;
                LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList("publish_actions"));
            }
        }
    }

    /**
     * 创建并且show分享App游戏dialog
     *
     * @param title       发送游戏请求
     * @param message     发送游戏的信息
     * @param urerId      好友 以将请求发送到-要么TOOPTIONAL的使用，要么 OBJECTID
     * @param ObjectId    对象 用于发送游戏请求多 -要么TOOPTIONAL的使用，要么 定义一个自定义对象。
     */
    public void shareGame(String title, String message, String urerId, String ObjectId) {
        // Content depends on which ids are given: a recipient only sets the target user, an object
        // id only sends with the SEND action type, and both or neither send just message and
        // title; for example urerId "123" with a null ObjectId addresses the request to "123".
        GameRequestDialog mShareGameDialog = new GameRequestDialog(activity);
        GameRequestContent mGameRequestContent;

        if (urerId != null && ObjectId == null) {
            //message  好友将收到你的请求信息。
            //title 发送游戏请求
            //to 要发送请求的好友ID
            mGameRequestContent = new GameRequestContent.Builder().
                    setMessage(message).
                    setTitle(title).
                    setTo(urerId).
                    build();
        } else if (urerId == null && ObjectId != null) {
            //message  好友将收到你的请求信息。
            //title 不可为空
            //action 请求将发送多个收件人
            //data   对象ID
            mGameRequestContent = new GameRequestContent.Builder().
                    setMessage(message).
                    setActionType(GameRequestContent.ActionType.SEND).
                    setObjectId(ObjectId).
                    setTitle(title).
                    build();
        } else {
            //message  好友将收到你的请求信息。
            //title 不可为空
            mGameRequestContent = new GameRequestContent.Builder().
                    setMessage(message).
                    setTitle(title).
                    build();
        }

        // Game-request results are reported under "FB_Share_Game", with the list of recipient ids
        // on success.
        mShareGameDialog.registerCallback(mCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {

            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                System.out.println("onSuccess:" + result);
                System.out.println("onSuccess:" + result.getRequestRecipients());
                Locojoyplatform.getInstance().onShareResult(true, "FB_Share_Game", result.getRequestRecipients());

            }

            @Override
            public void onError(FacebookException e) {
                Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Game", e);
            }

            @Override
            public void onCancel() {

                Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Game", "cancel");
            }
        });

        mShareGameDialog.show(mGameRequestContent);
    }


    /**
     * 邀请好友安装App
     *
     * @param applinkUrl      App Link 的 url
     * @param previewImageUrl URL到一个预览图像
     */
    public void inviteFriends(String applinkUrl, String previewImageUrl) {
        // Builds the invite from the two URLs and shows the dialog straight away; there is no
        // login or permission fallback, and outcomes are reported under "FB_Invite".
        AppInviteContent mAppInviteContent = new AppInviteContent.Builder().
                setApplinkUrl(applinkUrl).
                setPreviewImageUrl(previewImageUrl).
                build();
        AppInviteDialog mAppInviteDialog = new AppInviteDialog(activity);
        mAppInviteDialog.show(mAppInviteContent);

        mAppInviteDialog.registerCallback(mCallbackManager,
                new FacebookCallback<AppInviteDialog.Result>() {

                    @Override
                    public void onSuccess(AppInviteDialog.Result result) {
                        JoySdkLogger.d("facebook邀请好友成功, 结果：" + result);
                        Locojoyplatform.getInstance().onShareResult(true, "FB_Invite", result);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        JoySdkLogger.d("JoySdk", "facebook邀请好友失败, 错误信息：" + error.getMessage());
                        Locojoyplatform.getInstance().onShareResult(false, "FB_Invite", error);
                    }

                    @Override
                    public void onCancel() {
                        JoySdkLogger.d("JoySdk", "facebook取消好友邀请");
                        Locojoyplatform.getInstance().onShareResult(false, "FB_Invite", "cancel");
                    }
                });
    }

    /**
     * 判断facebook权限是否发布权限
     */
    private boolean hasPublishPermission() {
        // False when no token is current; otherwise it checks the granted permission set for
        // publish_actions.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * facebook分享的图片
     *
     * @param imageUrl  facebook分享的图片的url(必需参数)
     * @param captions  分享的文本信息
     * @param peopleIds 好友(可选)
     * @param contentUrl
     */
    public void shareImageUrlPhoto(List<String> imageUrl, List<String> captions, List<String> peopleIds, Uri contentUrl) {
        // A null bitmap list makes sharePhoto build photos from the URL strings.
        sharePhoto(null, imageUrl, captions, peopleIds, contentUrl);
    }

    /**
     * facebook分享的图片
     *
     * @param bitmap    分享的图片（必需参数）
     * @param captions  分享的文本信息
     * @param peopleIds 好友(可选)
     * @param contentUrl
     */
    public void shareBitmapPhoto(List<Bitmap> bitmap, List<String> captions, List<String> peopleIds, Uri contentUrl) {
        JoySdkLogger.d("bitmap:" + bitmap + "  captions:" + captions + "  peopleIds:" + peopleIds + "  contentUrl:" + contentUrl);
        // A null URL list makes sharePhoto build photos from the bitmaps.
        sharePhoto(bitmap, null, captions, peopleIds, contentUrl);
    }

    //接口：分享图片回调:true分享成功，false分享失败。object:分享成功:Sharer.Result,分享失败：String或者FacebookException
    private void sharePhoto(List<Bitmap> bitmap, List<String> imageUrl, List<String> captions, List<String> peopleIds, Uri contentUrl) {
        // Every argument is saved before validation so a POST_PHOTO replay after login can call
        // sharePhoto again with the same values.
        this.bitmap = bitmap;
        this.images = imageUrl;
        this.captions = captions;
        this.peopleIds = peopleIds;
        this.contentUrl = contentUrl;
        // Failing only when both sources are null means empty lists pass through and produce
        // content with no photos.
        if (bitmap == null && imageUrl == null) {
            JoySdkLogger.d("JoySdk", "facebook分享图片失败，分享标题没有设置");
            Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Photo", "Please check whether the parameter is passed");
        } else {
            List<SharePhoto> photos = new ArrayList<>();
            // Each loop condition carries its source check, so bitmaps win when both lists are
            // given: two bitmaps and three URLs give two photos, and the URL loop runs only when
            // the bitmap list is null.
            for (int i = 0; bitmap != null && i < bitmap.size(); i++) {
                SharePhoto sharePhoto = new SharePhoto.Builder().
                        setBitmap(bitmap.get(i)).
                        build();
                photos.add(sharePhoto);
            }
            for (int i = 0; bitmap == null && i < imageUrl.size(); i++) {
                photos.add(new SharePhoto.Builder().setImageUrl(Uri.parse(imageUrl.get(i))).build());
            }

            SharePhotoContent.Builder mSharePhotoContent = new SharePhotoContent.Builder();
            mSharePhotoContent.addPhotos(photos);

            // Kept in a field because sharePhotoImp reads its content from here, not from a
            // parameter.
            this.mSharePhotoContent = mSharePhotoContent.build();
            // When neither the dialog nor a direct post is possible, POST_PHOTO is recorded and
            // publish_actions requested; a successful login then makes
            // fbLoginToZenranexThirdVerify call sharePhoto again.
            if (!sharePhotoImp()) {
                JoySdkLogger.d("JoySdk", "facebook缺少分享图片的权限(使用网页进行图片分享时必须在facebook后台申请权限)，启动权限申请...");
                mPendingAction = Action.POST_PHOTO;
                LoginManager.getInstance().logInWithPublishPermissions(
                        activity,
                        Arrays.asList("publish_actions"));
            }
        }
    }

    /**
     * Returns true once a share has been started by either path; it must follow sharePhoto, since
     * it reads mSharePhotoContent and clears it after starting a share.
     */
    public boolean sharePhotoImp() {
        boolean bSuccess = false;
        ShareDialog mShareDialog = new ShareDialog(activity);

        // The shared photo callback is registered on every new dialog, even when the dialog path
        // is not taken.
        mShareDialog.registerCallback(mCallbackManager, shareCallback);
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            mShareDialog.show(mSharePhotoContent);
            mSharePhotoContent = null;
            bSuccess = true;
        } else if (hasPublishPermission()) {
            ShareApi.share(mSharePhotoContent, shareCallback);
            mSharePhotoContent = null;
            bSuccess = true;
        }
        return bSuccess;
    }

    //接口：获取Facebook上面的APP好友列表。回调:true拿到数据，false没有拿到数据或者没有登录facebook；object: 请查询faceboofk  graph资料
    public void getTaggableFriends() {
        // When the gate fails this overload only logs; Locojoyplatform gets no callback.
        if (!getFBSDKEnalbe("getTaggableFriends()")) {
            JoySdkLogger.d("JoySdk", "facebook获取好友信息失败，facebook账号没有登录");
        } else {
            String graphPath = "me/taggable_friends";
            GraphRequest mGraphRequest = GraphRequest.newGraphPathRequest(
                    AccessToken.getCurrentAccessToken(),
                    graphPath,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            // Any exception, including one thrown by the listener, is caught and
                            // dropped, so no second report follows.
                            try {
                                // Setting the kind again on completion means that with overlapping
                                // queries, the one completing last decides how next and previous
                                // label their pages.
                                mGetFacebookInfo = GetFacebookInfo.TaggableFriends;
                                JoySdkLogger.d("JoySdk", "facebook获取用户好友的信息------response:" + response);

                                if (response == null || response.getJSONObject() == null) {
                                    Locojoyplatform.getInstance().onGetInfo(false, "taggable_friends", new JSONObject().put("error", "respons is null"));
                                } else {
                                    mGraphResponse = response;
                                    Locojoyplatform.getInstance().onGetInfo(true, "taggable_friends", response.getJSONObject());
                                }

                            } catch (Exception e) {
                            }
                        }
                    }
            );
            // Runs in the background; the callback above reports the result.
            mGraphRequest.executeAsync();
        }
    }

    //接口：查询包含以上区域（height/width的图片）。 true 拿到数据 ，false 没有拿到数据或者没有登录facebook；object: 请查询facebook  graph资料
    public void getTaggableFriends(String height, String width, String limit) {
        //picture.height(640).width(640)->获取好友头像的接口。
        if (height == null || "".equals(height) || width == null || "".equals(width)) {
            // Missing or empty height or width returns before any request, with no callback; a
            // failed gate below does the same.
            return;
        }
        if (!getFBSDKEnalbe("getTaggableFriends")) {
            return;
        }
        GraphRequest mGraphRequest = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                "me/taggable_friends",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        JoySdkLogger.d("JoySdk", "facebook获取用户好友的信息------response:" + response);
                        try {
                            mGetFacebookInfo = GetFacebookInfo.TaggableFriends;
                            if (response != null && response.getJSONObject() != null) {
                                mGraphResponse = response;
                                Locojoyplatform.getInstance().onGetInfo(true, "taggable_friends", response.getJSONObject());
                            } else {
                                Locojoyplatform.getInstance().onGetInfo(false, "taggable_friends", new JSONObject().put("error", "respons is null"));
                            }

                        } catch (Exception e) {
                        }

                    }
                }
        );

        // Size values are inserted as given: height "640" and width "640" produce the field list
        // "id,name,picture.height(640).width(640)" once joined below.
        String[] fields = {"id", "name", "picture.height(" + height + ").width(" + width + ")"};

        // The request's own bundle is reused and written back, with limit added only when
        // non-null.
        Bundle params = mGraphRequest.getParameters();
        if (limit != null) {
            params.putString("limit", limit);
        }
        params.putString("fields", TextUtils.join(",", fields));
        mGraphRequest.setParameters(params);

        // A batch of one request; the response comes to the callback above.
        GraphRequest.executeBatchAsync(mGraphRequest);
        // Set right after sending so next and previous already know the kind before the response
        // arrives.
        mGetFacebookInfo = GetFacebookInfo.TaggableFriends;
    }

    //接口：获取用户的信息。true 拿到数据 ，false 没有拿到数据或者没有登录facebook
    public void getMyInfo() {
        // A failed gate returns silently, with no Locojoyplatform callback.
        if (!getFBSDKEnalbe("getMyInfo()")) {
            return;
        }
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            mGetFacebookInfo = GetFacebookInfo.MY;
                            JoySdkLogger.d("JoySdk", "facebook获取用户的信息 :" + response);
                            if (response != null && !"".equals(response) && response.getJSONObject() != null) {
                                mGraphResponse = response;
                                Locojoyplatform.getInstance().onGetInfo(true, "FB_Me", response.getJSONObject());
                            } else {
                                Locojoyplatform.getInstance().onGetInfo(false, "FB_Me", new JSONObject().put("error", "respons is null"));
                            }
                        } catch (Exception ex) {

                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Requests id, name, a 100-pixel-wide picture, third_party_id, gender, location and email
        // for the current user.
        parameters.putString("fields", "id,name,picture.width(100),third_party_id,gender,location,email");
        request.setParameters(parameters);
        request.executeAsync();
        mGetFacebookInfo = GetFacebookInfo.MY;
    }

    /**
     * Facebook 获取该游戏好友的信息列表
     */
    public void getMyAppFriendsInfo(String limit) {
        if (!getFBSDKEnalbe("getMyAppFriendsInfo()")) {
            return;
        }

        // The callback reports the whole response JSON object under "FB_MyFriends", not the parsed
        // array it also receives.
        GraphRequest request = GraphRequest.newMyFriendsRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONArrayCallback() {

                    @Override
                    public void onCompleted(JSONArray array, GraphResponse response) {

                        JoySdkLogger.d("JoySdk", "facebook 获取好友的信息 :" + response);
                        mGetFacebookInfo = GetFacebookInfo.MyFriends;
                        try {
                            if (response == null || "".equals(response) || response.getJSONObject() == null || "".equals(response.getJSONObject())) {
                                Locojoyplatform.getInstance().onGetInfo(false, "FB_MyFriends", new JSONObject().put("error", "respons is null"));
                            } else {
                                mGraphResponse = response;
                                Locojoyplatform.getInstance().onGetInfo(true, "FB_MyFriends", response.getJSONObject());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Same profile fields as getMyInfo minus location and email; limit is sent only when
        // non-null.
        parameters.putString("fields", "id,name,picture.width(100),third_party_id,gender");
        if (limit != null) {
            parameters.putString("limit", limit);
        }
        request.setParameters(parameters);
        request.executeAsync();
        mGetFacebookInfo = GetFacebookInfo.MyFriends;
    }

    /**
     * Facebook 获取邀请好友列表
     */
    public void getInvitFriends(String limit) {
        // Runs without the getFBSDKEnalbe gate, so the request is built with whatever token is
        // current, which may be none.
        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                "me/invitable_friends",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {

                        JoySdkLogger.d("inviteFriends------response:" + response);
                        try {
                            mGetFacebookInfo = GetFacebookInfo.InviteFriends;
                            if (response != null && response.getJSONObject() != null) {
                                mGraphResponse = response;
                                Locojoyplatform.getInstance().onGetInfo(true, "invite_friends", response.getJSONObject());
                            } else {
                                Locojoyplatform.getInstance().onGetInfo(false, "invite_friends", new JSONObject().put("error", "respons is null"));
                            }
                        } catch (Exception ex) {
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Requests id, first name, picture and name for each invitable friend; limit is sent only
        // when non-null.
        parameters.putString("fields", "id,first_name,picture,name");
        if (limit != null) {
            parameters.putString("limit", limit);
        }
        request.setParameters(parameters);
        request.executeAsync();
        mGetFacebookInfo = GetFacebookInfo.InviteFriends;
    }

    /**
     * Pages forward from the last stored query response; nothing happens until one query has
     * succeeded.
     */
    public void next() {
        getRequestForPagedResults(GraphResponse.PagingDirection.NEXT, mGraphResponse);
    }

    /**
     * Pages backward from the last stored query response, under the same conditions as next.
     */
    public void previous() {
        getRequestForPagedResults(GraphResponse.PagingDirection.PREVIOUS, mGraphResponse);
    }


    /**
     * The SDK builds the request from the response's paging links; when there is no page in that
     * direction it returns null and nothing is sent or reported. A successful page replaces
     * mGraphResponse, so after page 1 of "FB_MyFriends", two next calls fetch pages 2 and then 3,
     * each reported under "FB_MyFriends".
     */
    private void getRequestForPagedResults(GraphResponse.PagingDirection pagingDirection, GraphResponse response) {
        if (response == null)
            return;
        JoySdkLogger.d("getRequestForPagedResults:" + response.getJSONObject());
        GraphRequest nextResultsRequest = response.getRequestForPagedResults(pagingDirection);
        if (nextResultsRequest != null) {
            nextResultsRequest.setCallback(new GraphRequest.Callback() {
                public void onCompleted(GraphResponse response) {
                    try {
                        JSONObject json;
                        boolean bOk = response != null && response.getJSONObject() != null;
                        if (bOk) {
                            mGraphResponse = response;
                            json = response.getJSONObject();
                        } else {
                            json = new JSONObject().put("error", "respons is null");
                        }
                        // With kind None the page is fetched and stored but not reported.
                        if (mGetFacebookInfo == GetFacebookInfo.InviteFriends) {
                            Locojoyplatform.getInstance().onGetInfo(bOk, "invite_friends", json);
                        } else if (mGetFacebookInfo == GetFacebookInfo.MY) {
                            Locojoyplatform.getInstance().onGetInfo(bOk, "FB_Me", json);
                        } else if (mGetFacebookInfo == GetFacebookInfo.MyFriends) {
                            Locojoyplatform.getInstance().onGetInfo(bOk, "FB_MyFriends", json);
                        } else if (mGetFacebookInfo == GetFacebookInfo.TaggableFriends) {
                            Locojoyplatform.getInstance().onGetInfo(bOk, "taggable_friends", json);
                        }

                    } catch (Exception ex) {

                    }
                }
            });
        }
        if (nextResultsRequest != null)
            nextResultsRequest.executeAsync();
    }

    /**
     * Clears both cursor and marker so the next getInvitableFriends starts again from the first
     * page; a request already in flight can still store its response afterwards.
     */
    public void resetFBInvitableFriendsPage() {
        m_sReqPageInvitbleFriends = "";
        m_GraphResponseInvitbleFriends = null;
    }

    public void resetFBAppFriendsPage() {
        m_sReqPageAppFriends = "";
        m_GraphResponseFBAppFriends = null;
    }

    /**
     * 获取邀请列表且APP有的列表
     */
    public interface callBackApprequestList {
        public void onCompleted(boolean res, JSONObject json);
    }

    /**
     * Keeps no cursor, so each call fetches a fresh first page of app requests with the given
     * limit; a failed gate returns with no callback.
     */
    public void getApprequestList(String szLimit, final callBackApprequestList cb) {

        Log.d("joysdk", "--ZenranexFacebookShare --getApprequestList---");
        if (!getFBSDKEnalbe("getApprequestList()"))
            return;

        GraphRequest request = GraphRequest.newGraphPathRequest(
                AccessToken.getCurrentAccessToken(),
                "me/apprequests",
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        Log.d("joysdk", "--getApprequestList--response " + response.toString());
                        if (response != null && response.getJSONObject() != null) {
                            cb.onCompleted(true, response.getJSONObject());
                        } else {
                            cb.onCompleted(false, new JSONObject());
                        }
                    }
                });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "application,created_time,from,data");
        parameters.putString("limit", szLimit);
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * First call (response null, marker "") sets the marker to "first" and fetches page 1; calls
     * made while it is pending return with no callback. Later calls compare the stored page's next
     * URL with the marker: page 1 with next "U2" sets the marker to "U2" and fetches page 2, a
     * repeat call before it returns sees "U2" again and is ignored, and once page 2 (next "U3") is
     * stored the next call fetches "U3". The limit applies only to the first page, because later
     * requests come from the paging links.
     */
    public void getInvitableFriends(String szLimit, final callBackApprequestList cb) throws JSONException {
        if (!getFBSDKEnalbe("getInvitableFriends()"))
            return;

        if (m_GraphResponseInvitbleFriends != null) {
            JSONObject jsonPage = m_GraphResponseInvitbleFriends.getJSONObject().optJSONObject("paging");
            if (jsonPage != null) {
                String szNextPage = jsonPage.optString("next");
                if (m_sReqPageInvitbleFriends.equals(szNextPage) == true) {
                    Log.d("joysdk", "getInvitableFriends---same page request--waiting " + m_sReqPageInvitbleFriends);
                    return;
                }
                // Without a paging object the marker is left as it is, and the SDK's next-page
                // request decides whether anything follows.
                m_sReqPageInvitbleFriends = szNextPage;
            }
            GraphRequest request = m_GraphResponseInvitbleFriends.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT);
            if (request != null) {

                Log.d("joysdk", "getInvitableFriends---nextpage");
                request.setCallback(new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {

                        Log.d("joysdk", "getInvitableFriends---nextpage--result " + response);
                        if (response != null && response.getJSONObject() != null) {
                            m_GraphResponseInvitbleFriends = response;
                            cb.onCompleted(true, response.getJSONObject());
                        } else {
                            // A failed next page reports the end of paging and clears the marker
                            // so the same page can be requested again.
                            JSONObject jsonResult = new JSONObject();
                            try {
                                jsonResult.put("bEndPage", true);
                                cb.onCompleted(false, jsonResult);
                                m_sReqPageInvitbleFriends = "";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                request.executeAsync();
            } else {
                Log.d("joysdk", "getInvitableFriends---endpage");
                JSONObject jsonResult = new JSONObject();
                jsonResult.put("bEndPage", true);
                cb.onCompleted(false, jsonResult);
            }
            return;
        } else {
            if (!m_sReqPageInvitbleFriends.equals("")) {
                Log.d("joysdk", "getInvitableFriends---waiting result  " + m_sReqPageInvitbleFriends);
                return;
            }

            m_sReqPageInvitbleFriends = "first";

            GraphRequest request = GraphRequest.newGraphPathRequest(
                    AccessToken.getCurrentAccessToken(),
                    "me/invitable_friends",
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            Log.d("joysdk", "--getInvitableFriends--response " + response.toString());
                            if (response != null && response.getJSONObject() != null) {
                                cb.onCompleted(true, response.getJSONObject());
                                m_GraphResponseInvitbleFriends = response;
                            } else {
                                // A failed first page clears the marker so a later call can retry
                                // from the start.
                                m_sReqPageInvitbleFriends = "";
                                cb.onCompleted(false, new JSONObject());
                            }
                        }
                    });

            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,first_name,picture.width(100), name");
            parameters.putString("limit", szLimit);
            request.setParameters(parameters);
            request.executeAsync();

        }
    }

    /**
     * Same paging scheme as getInvitableFriends, driven by the app-friends cursor pair, with the
     * first page coming from the current user's friend list.
     */
    public void reqFBAppFriends(String szLimit, final callBackApprequestList cb) throws JSONException {
        if (!getFBSDKEnalbe("reqFBAppFriends()"))
            return;

        if (m_GraphResponseFBAppFriends != null) {
            JSONObject jsonPage = m_GraphResponseFBAppFriends.getJSONObject().optJSONObject("paging");
            if (jsonPage != null) {
                String szNextPage = jsonPage.optString("next");
                if (m_sReqPageAppFriends.equals(szNextPage) == true) {
                    Log.d("joysdk", "reqFBAppFriends---same page request--waiting  " + m_sReqPageAppFriends);
                    return;
                }
                m_sReqPageAppFriends = szNextPage;
            }
            GraphRequest request = m_GraphResponseFBAppFriends.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT);
            if (request != null) {

                Log.d("joysdk", "reqFBAppFriends---nextpage");
                request.setCallback(new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (response != null && response.getJSONObject() != null) {
                            cb.onCompleted(true, response.getJSONObject());
                            m_GraphResponseFBAppFriends = response;
                        } else {
                            JSONObject jsonResult = new JSONObject();
                            try {
                                jsonResult.put("bEndPage", true);
                                cb.onCompleted(false, jsonResult);
                                m_sReqPageAppFriends = "";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                request.executeAsync();
            } else {
                Log.d("joysdk", "reqFBAppFriends---endpage");
                JSONObject jsonResult = new JSONObject();
                jsonResult.put("bEndPage", true);
                cb.onCompleted(false, jsonResult);

            }

            return;
        } else {
            if (!m_sReqPageAppFriends.equals("")) {
                Log.d("joysdk", "reqFBAppFriends---waiting result--  " + m_sReqPageAppFriends);
                return;
            }

            // Marks the first request as in flight so repeated calls return until it completes.
            m_sReqPageAppFriends = "first";

            GraphRequest request = GraphRequest.newMyFriendsRequest(
                    AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONArrayCallback() {

                        @Override
                        public void onCompleted(JSONArray array, GraphResponse response) {
                            Log.d("joysdk", "--reqFBAppFriends--response " + response.toString());
                            if (response != null && response.getJSONObject() != null) {
                                cb.onCompleted(true, response.getJSONObject());
                                m_GraphResponseFBAppFriends = response;
                            } else {
                                m_sReqPageAppFriends = "";
                                cb.onCompleted(false, new JSONObject());
                            }
                        }
                    });

            Bundle parameters = new Bundle();
            // The first page asks for id, name, a 100-pixel-wide picture and gender, capped by
            // szLimit.
            parameters.putString("fields", "id,name,picture.width(100),gender");
            parameters.putString("limit", szLimit);
            request.setParameters(parameters);
            request.executeAsync();

        }
    }

    /**
     * 获取当前FB用户FB ID
     */
    public String getFBAPPUserID() {
        // Returns the literal string "NULL", not null, when the SDK is not initialized or no token
        // is current.
        if (!getFBSDKEnalbe("getFBAPPID()")) {
            return "NULL";
        }
        return AccessToken.getCurrentAccessToken().getUserId();
    }

    /**
     * Only results with RESULT_OK and non-null data are forwarded to the callback manager; any
     * other result, including RESULT_CANCELED, is logged and dropped here, and exceptions from the
     * manager are printed rather than thrown.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("facebook--", "facebook 回调" + resultCode);
        if (resultCode == Activity.RESULT_OK && data != null && mCallbackManager != null) {
            try {
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Photo-share callback used by sharePhotoImp for both the dialog and the direct post,
     * reporting under "FB_Share_Photo"; as a field initializer it exists as soon as the instance
     * is built.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            JoySdkLogger.d("facebook分享成功, 结果:" + result);
            Locojoyplatform.getInstance().onShareResult(true, "FB_Share_Photo", result);
        }

        @Override
        public void onCancel() {
            JoySdkLogger.d("JoySdk", "facebook取消分享");
            Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Photo", "cancel");
        }

        @Override
        public void onError(FacebookException error) {
            JoySdkLogger.d("JoySdk", "facebook分享失败，失败信息:" + error);
            Locojoyplatform.getInstance().onShareResult(false, "FB_Share_Photo", error);
        }
    };


}
