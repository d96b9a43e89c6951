/*
 * Activity that starts Weibo OAuth authorization as soon as it is created and shows progress in
 * one full-width TextView. A successful authorization stores the token and posts a fixed status
 * update through StatusesAPI. The request's callbacks record the outcome in the listener and post
 * that same listener to the UI thread, where run() writes the result text. Dialog errors,
 * cancellation and Weibo exceptions write their own failure texts instead. onActivityResult
 * forwards results to the SSO handler only when one is present.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity{
	
	/**
	 * TAG仅仅是为了过滤Log信息
	 */
	public static final String TAG="sinasdk";

	/**
	 * Weibo是提供的微博授权、微博API接口、用户信息的类
	 */
	private Weibo mWeibo;
	
	/**
	 * CONSUMER_KEY是微博的App Key
	 * REDIRECT_URL是在创建微博应用的时候所填写的
	 */
	public static  String CONSUMER_KEY   = "YOUR_APP_KEY";
	/**
	 * Both values are read only when onCreate calls Weibo.getInstance, so changing these static
	 * fields affects only activities created afterwards.
	 */
	public static  String REDIRECT_URL   = "http://app.example/profile";
	

	 private Button authBtn,apiBtn,ssoBtn, cancelBtn;
	 /**
	  * Static so the listener's callbacks and run() update the single view built in onCreate; each
	  * new onCreate replaces it.
	  */
	 public static TextView mTextView;
	/**
	 * Access_token是可以获得授权用户信息的一个必要值
	 */
	public static  Oauth2AccessToken accessToken;
	
	/**
	 * SsoHandler仅在SDK支持SSO时有效
	 */
	SsoHandler mSsoHandler;
	
    /** 
     当Activity被第一次创建的时候会调用onCreate()方法
     */
	static MainActivity self;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation overwrites this static reference with the newest instance.
        self=this;
        /**
         * 初始化微博对象，然后通过微博对象进行登录等操作
         */
        mWeibo = Weibo.getInstance(CONSUMER_KEY, REDIRECT_URL);
        
        // The result of authorization arrives later through AuthDialogListener, which then saves
        // the token and shares.
        mWeibo.authorize(this, new AuthDialogListener());
       
        LinearLayout mLayout=new LinearLayout(this);
        mTextView = new TextView(this);
        mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTextView.setText("微博认证");
        mTextView.setTextSize(40);
        mTextView.setBackgroundColor(Color.BLACK);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(1, 0, 0, 0);
        mLayout.addView(mTextView);
        this.setContentView(mLayout);
    }
    
    /**
     * 
     * 微博认证授权回调类，如果用户填写的授权信息正确，则会执行到onComplete()，否则执行onError()，如果用户取消了该操作，则会执行onCancel()
     *
     */
    class AuthDialogListener implements WeiboAuthListener, Runnable{
    	/**
    	 * Written by the request callbacks just before they post this listener to the UI thread,
    	 * and read there by run(): true only after onComplete, false after an IO failure or API
    	 * error.
    	 */
    	boolean success=false;
         @Override
         public void onComplete(Bundle values) {
	        	String token = values.getString("access_token");
	        	String expires_in = values.getString("expires_in");
	    		// The token and its expiry are both taken as strings from the bundle returned by
	    		// authorization.
	    		accessToken = new Oauth2AccessToken(token, expires_in);
	    		// An invalid session neither saves nor shares, so the text keeps its initial
	    		// "微博认证".
	    		if (accessToken.isSessionValid()) {
	    			String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
	    					.format(new Date(accessToken.getExpiresTime()));
	    			// 保存accessToken
	    			AccessTokenKeeper.keepAccessToken(MainActivity.this, accessToken);
	    			Toast.makeText(MainActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
	    			//分享
	    			StatusesAPI api=new StatusesAPI(accessToken);
	    			// Exactly one of the three callbacks below reports how this update ended.
	    			api.update("水果大盗", "90.00", "90.00",new RequestListener(){

						@Override
						public void onIOException(IOException e) {
							// IO failures and API errors lead to the same failure text in run().
							success=false;
							runOnUiThread(AuthDialogListener.this);
						}

						@Override
						public void onError(WeiboException e) {
							Log.e("@@@@", "onError");
							success=false;
							runOnUiThread(AuthDialogListener.this);
						}

						@Override
						public void onComplete(String response) {
							success=true;
							runOnUiThread(AuthDialogListener.this);
						}});
	    		}
        	}
        // Shows the request's result; its callbacks run it once it has answered.
        public void run() {
	    			if(success){
	    			mTextView.setText("分享成功");
	    			}else{
	    			mTextView.setText("分享失败");
	    			}
        }
        @Override
        public void onError(WeiboDialogError e) {
        	// The three failure texts differ so a dialog error, a cancellation and a Weibo
        	// exception can be told apart on screen.
        	mTextView.setText("失败1");
        }
 
        @Override
        public void onCancel() {
            mTextView.setText("失败2");
        }
 
        @Override
        public void onWeiboException(WeiboException e) {
        	mTextView.setText("失败3");
        }
    }
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

    	// SSO 授权回调
    	// 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
    	if (mSsoHandler != null) {
    		mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
    	}
    }
}
