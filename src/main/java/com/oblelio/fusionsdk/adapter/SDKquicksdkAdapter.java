/*
 * Connects the fusion SDK's adapter calls to the renvilor Platform, Sdk, User, Payment and Extend
 * singletons, and to Reyun tracking. initSDK resets state and calls doInit, which registers the
 * notifiers and then initializes Sdk with the product_code and product_key parameters. Game calls
 * such as login, pay and submitGameRoleInfo turn fusion entities into renvilor ones and forward
 * them. Results come back through the notifiers into BaseAdapter's after* methods. The state
 * shared between the calls and the notifiers is mIsInTheGame, mPlatformName, mOrderInfo and
 * mInitRetries. Lifecycle, new-intent and activity-result events go to BaseAdapter first and then
 * to Sdk.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.renvilor.Extend;
import com.renvilor.Payment;
import com.renvilor.Platform;
import com.renvilor.Sdk;
import com.renvilor.User;
import com.renvilor.entity.OrderInfo;
import com.renvilor.entity.UserInfo;
import com.renvilor.notifier.ExitNotifier;
import com.renvilor.notifier.InitNotifier;
import com.renvilor.notifier.LoginNotifier;
import com.renvilor.notifier.LogoutNotifier;
import com.renvilor.notifier.PayNotifier;
import com.renvilor.notifier.SwitchAccountNotifier;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.deviceutil.DeviceIdUtil;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges fusion SDK calls to the renvilor Platform, Sdk, User and Payment singletons. All result
 * callbacks are registered in doInit.
 */
public class SDKquicksdkAdapter extends BaseAdapter
{
	private Activity _activity;
	/**
	 * Saved by login so that the logout notifier can call login again with the same platform name.
	 */
	private String mPlatformName;
	/**
	 * Set true only by submitGameRoleInfo for data types 2 and 3, and reset by initSDK and login;
	 * the logout notifier uses it to choose between reporting a logout and logging in again.
	 */
	protected boolean mIsInTheGame;
	private FsOrderInfo mOrderInfo;    //记录订单信息
	private static final int MAX_INIT_RETRIES = 3;
	private int mInitRetries;    //初始化失败后已重试的次数
	
	//判断，是否需要权限
	@Override
	public boolean isCheckPermission() {
        // Only channel 1778 requires a permission, WRITE_EXTERNAL_STORAGE, and returns true; every
        // other channel, 0 included, clears the required list and returns false.
        int chId = Extend.getInstance().getChannelType();
        if(chId == 1778){
			FusionPermissionManagement2.setMustPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        	return true;
        }
        if(chId == 0) {
        	FusionPermissionManagement2.setMustPermissions(new String[]{});
        	return false;
        }else {
        	FusionPermissionManagement2.setMustPermissions(new String[]{});
        	return false;
        }
	}

	@Override
	public void onCreate(Activity activity) {
	    super.onCreate(activity);
		// Sdk gets onStart here straight after onCreate, as well as from this adapter's onStart
		// override.
		Sdk.getInstance().onCreate(activity);// 生命周期接口
		Sdk.getInstance().onStart(activity);// 生命周期接口
	}
	
	//初始化
	@Override
	public void initSDK(final Activity activity)
	{
		// Clearing the in-game flag and the retry counter here means every initSDK call starts a
		// fresh set of retries.
		_activity = activity;
		mIsInTheGame = false;
		mInitRetries = 0;
		doInit(activity);
	}
	
	void doInit(final Activity activity)
	{	
		setIsAdapterLoginDialog(true);
		JyLog.i("doInit()");
		
		Platform.getInstance().setIsLandScape(isLandScape());

		// Every notifier is set before Sdk.init at the end of this method, so the init callback is
		// already registered when init reports. Each retry sets all of them again.
		Platform.getInstance().setInitNotifier(new InitNotifier()//初始化回调
			{
				@Override
				public void onSuccess() 
				{
					afterInitSDK();
				}

				@Override
				public void onFailed(String error, String trace) //初始化失败，retry
				{
					// doInit runs again up to MAX_INIT_RETRIES times; once those are spent the
					// failure is reported to the game.
					if (mInitRetries++ < MAX_INIT_RETRIES) {
						// With MAX_INIT_RETRIES at 3, failures that find the counter at 0, 1 and 2
						// retry. The fourth failure finds 3 and reports, so init is tried at most
						// four times.
						doInit(activity);
					} else {
						afterInitSDKFailed(-1, error);
					}
				}
			});
		
		Platform.getInstance().setLogoutNotifier(new LogoutNotifier()
			{
				@Override
				public void onSuccess() 
				{
					// A logout after a role has entered the game is passed to the game. Before
					// that point the adapter goes straight back into login with the saved platform
					// name.
					if (mIsInTheGame) {
						afterLogoutSDK();
					} else {
						login(activity, mPlatformName);
					}
				}
				@Override
				public void onFailed(String error, String trace) 
				{		
					afterLogoutSDKFailed(-1, error);
				}
			});

		Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier()
		{
			@Override
			public void onSuccess(UserInfo data) 
			{
				// A successful account switch is reported to the game as a logout, so it returns
				// to its own login flow; failure and cancel are ignored.
				afterLogoutSDK();
			}

			@Override
			public void onFailed(String error, String trace) 
			{
			}

			@Override
			public void onCancel() 
			{
			}
			
		});
		

		Platform.getInstance().setPayNotifier(new PayNotifier()
			{
				@Override
				public void onSuccess(String sdkOrderID, String cpOrderID, String extra) 
				{
					afterPaySDK();
					
					//reYun 充值上报
					if(mOrderInfo!=null){
						// mOrderInfo is the order most recently passed to pay and is never
						// cleared, so this reports that order's bill number and money, in CNY,
						// with the channel type as a string.
						int chId = Extend.getInstance().getChannelType();
						Tracking.setPayment(mOrderInfo.getFsBillNo(),chId+"","CNY",(float)mOrderInfo.getPayMoney());
					}
				}

				@Override
				public void onCancel(String cpOrderID) 
				{
					// On cancel the cp order ID is passed on as the failure message.
					afterPaySDKFailed(-1, cpOrderID);
				}

				@Override
				public void onFailed(String cpOrderID, String error, String trace) 
				{
					afterPaySDKFailed(-1, error);
				}
			});

		Platform.getInstance().setExitNotifier(new ExitNotifier()
			{
				@Override
				public void onFailed(String message, String trace) {

				}
				@Override
				public void onSuccess() {
					afterExitSDK();
				}
	        });

		Platform.getInstance().setLoginNotifier(new LoginNotifier() {
			public void onCancel() {
				JyLog.i("-------------login cancel");
			}

			public void onFailed(String message, String trace) {
				JyLog.i("-------------login onFailed");
			}

			public void onSuccess(UserInfo data)
			{
				// The token, channel token, user name and channel type go to the game as string
				// extras, and the UID built below becomes the account ID.
				Map<String, String> map = new HashMap<>();
    			map.put("token", data.getToken());
    			map.put("channelToken", data.getChannelToken());
    			map.put("userName", data.getUserName());

				map.put("quick_channel_id", Extend.getInstance().getChannelType()+"");
    			JyLog.i("platformUserId = "+data.getPlatformUid()+", quick_channel_id = "+Extend.getInstance().getChannelType());

				//这些渠道的用户 ID 不加渠道前缀
				int channel_id=  Extend.getInstance().getChannelType();
				// The UID is prefixed with the channel type unless that channel is in the list
				// below: channel 5 with UID "abc" gives "5_abc", while channel 9 gives "abc". The
				// int is boxed, so contains compares Integer values.
				String quickUid = channel_id+"_"+data.getUID();
				if(Arrays.asList(9, 12, 14, 15, 24, 32, 308).contains(channel_id))
				{
					quickUid = data.getUID();
				}
				JyLog.i("quickUid = "+quickUid);

				afterLoginSDK(new ApiLoginAccount(quickUid,map));
			}
		});

		Sdk.getInstance().init(activity, getSdkParam("product_code"), getSdkParam("product_key"));
		JyLog.i("com.quicksdk.Sdk.getInstance().init");
		
		initReyun();

	}

	//关于reYun 的
	private void initReyun()
	{
		Tracking.setDebugMode(true);
		InitParameters initParameters = new InitParameters();

		initParameters.appKey = "YOUR_REYUN_APP_KEY";
		initParameters.channelId = Extend.getInstance().getChannelType()+"";
		initParameters.oid = null;
		initParameters.oaid = DeviceIdUtil.getInstance().getDeviceId(getAppActivity());

		// Reyun is initialized on the Application of getAppActivity, with the channel type as its
		// channel ID and the device ID from DeviceIdUtil as oaid.
		Tracking.initWithKeyAndChannelId(getAppActivity().getApplication(), initParameters);
	}

	@Override
	public void logout(Activity activity) // 注销
	{
		// The result comes back through the LogoutNotifier set in doInit.
		User.getInstance().logout(activity); 
	}

	@Override
	public void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo gameRoleInfo, JSONObject jsPayArgs) 
	{
		// Copies fusion role data into the renvilor role type. Only an exactly empty family name
		// becomes "无". A null name passes through.
		com.renvilor.entity.GameRoleInfo qroleInfo = new com.renvilor.entity.GameRoleInfo();
		qroleInfo.setServerID(String.valueOf(gameRoleInfo.getServerID()));
		qroleInfo.setServerName(gameRoleInfo.getServerName());
		qroleInfo.setGameRoleName(gameRoleInfo.getRoleName());
		qroleInfo.setGameRoleID(gameRoleInfo.getRoleID());
		qroleInfo.setGameUserLevel(String.valueOf(gameRoleInfo.getRoleLevel()));
		qroleInfo.setVipLevel(String.valueOf(gameRoleInfo.getVipLevel()));
		qroleInfo.setGameBalance(gameRoleInfo.getCoinNum());
		qroleInfo.setRoleCreateTime("" + gameRoleInfo.getCreateRoleTime());
		if("".equals(gameRoleInfo.getFamilyName()))
		{
			qroleInfo.setPartyName("无");
		}else {
			qroleInfo.setPartyName(gameRoleInfo.getFamilyName());
		}
		JyLog.i("qroleInfo.getPartyName = "+qroleInfo.getPartyName());

		com.renvilor.entity.OrderInfo qOrderInfo = new com.renvilor.entity.OrderInfo();

		qOrderInfo.setCpOrderID(orderInfo.getFsBillNo()); //客户游戏 订单号
		// Every run of digits is removed, so a goods name of "60元宝" is sent as "元宝".
		String itemName = orderInfo.getGoodsName().replaceAll("\\d+", ""); //去掉所有数字

		// The count is the pay money times the gold exchange rate, cut to an int: 6.0 × 10 gives
		// 60.
		int real_count = (int) (orderInfo.getPayMoney() * orderInfo.getExchangeGoldRate());
		// The cast truncates, so any pay money from 18.0 up to but not including 19.0 sends a
		// count of 1 with this fixed item name.
		if((int) orderInfo.getPayMoney() == 18){
			real_count = 1;
			itemName = "至尊成长礼包";
		}
		qOrderInfo.setGoodsName(itemName);
		qOrderInfo.setQuantifier(""); //单位
		qOrderInfo.setGoodsDesc(orderInfo.getGoodsDesc());
		qOrderInfo.setCount(real_count);
		// The unit price is the total pay money divided by the fusion goods count; the amount is
		// the full pay money.
		qOrderInfo.setPrice(orderInfo.getPayMoney()/orderInfo.getGoodsCount()); //单个商品原价
		qOrderInfo.setAmount(orderInfo.getPayMoney());
		qOrderInfo.setGoodsID(orderInfo.getGoodsId());

		qOrderInfo.setCallbackUrl(orderInfo.getFsNotifyUrl()); //客户游戏 支付结果通知地址
		qOrderInfo.setExtrasParams(orderInfo.getCpExt()); //客户游戏自定义数据

		// The order is stored before the pay call so that the pay success notifier can report it
		// to Reyun.
		this.mOrderInfo = orderInfo; //记录订单信息
		

		
		JyLog.i("count = "+orderInfo.getGoodsCount()+", Price = "+orderInfo.getPayMoney()/orderInfo.getGoodsCount()+", Amount = "+orderInfo.getPayMoney());
		
		Payment.getInstance().pay(activity, qOrderInfo, qroleInfo);
	}

	@Override
	public void exit(Activity activity) // 退出游戏
	{
		// ExitNotifier's onSuccess reports the exit to the game; a failure is ignored.
		Sdk.getInstance().exit(activity);
	}

	@Override
	public void login(Activity activity, String platformName) //登录
	{
		// The in-game flag is cleared when login starts, so a logout before a role is reported
		// leads to another login.
		mPlatformName = platformName;
		mIsInTheGame = false;
		User.getInstance().login(activity);
	}

	@Override
	public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) //登陆后上报 角色信息
	{
		super.submitGameRoleInfo(activity, gameRoleInfo);

		com.renvilor.entity.GameRoleInfo qroleInfo = new com.renvilor.entity.GameRoleInfo();
		qroleInfo.setServerID(String.valueOf(gameRoleInfo.getServerID()));
		qroleInfo.setServerName(gameRoleInfo.getServerName());
		qroleInfo.setGameRoleName(gameRoleInfo.getRoleName());
		qroleInfo.setGameRoleID(gameRoleInfo.getRoleID());
		qroleInfo.setGameBalance(gameRoleInfo.getCoinNum());
		qroleInfo.setVipLevel(String.valueOf(gameRoleInfo.getVipLevel()));
		qroleInfo.setGameUserLevel(String.valueOf(gameRoleInfo.getRoleLevel()));
		// Same family name rule as in pay: only an exactly empty name becomes "无".
		String familyName = "".equals(gameRoleInfo.getFamilyName())?"无":gameRoleInfo.getFamilyName();
		qroleInfo.setPartyName(familyName);

		qroleInfo.setRoleCreateTime("" + gameRoleInfo.getCreateRoleTime());

		qroleInfo.setProfession(gameRoleInfo.getRoleCategory());
		qroleInfo.setPartyId("0");
		//角色性别
		qroleInfo.setGameRoleGender(gameRoleInfo.getRoleGender());
		//角色战力
		qroleInfo.setGameRolePower(gameRoleInfo.getRolePower());
		//帮派 角色 ID
		qroleInfo.setPartyRoleId(gameRoleInfo.getFamilyRoleId());
		//帮派角色名称
		qroleInfo.setPartyRoleName(gameRoleInfo.getFamilyRoleName());
		qroleInfo.setProfessionId(gameRoleInfo.getRoleCategoryId());
		qroleInfo.setProfession(gameRoleInfo.getRoleCategory());
		// Each friend entry becomes an object with its role ID and fixed intimacy, relation ID and
		// relation name. An entry whose JSON put throws is logged and skipped.
		if(gameRoleInfo.getFriendList() !=null && gameRoleInfo.getFriendList().length() > 0) {
			JSONArray jsonFriendList = new JSONArray();
			for (int f = 0; f < gameRoleInfo.getFriendList().length(); f++) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("roleid", gameRoleInfo.getFriendList().get(f));
					//亲密度
					obj.put("intimacy", "0");
					//关系类型 ID
					obj.put("nexusid", "6");
					//亲密关系名称
					obj.put("nexusname", "好友");
					jsonFriendList.put(f, obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			qroleInfo.setFriendlist(jsonFriendList.toString());
			JyLog.i("gameRoleInfo.getDataType() = "+gameRoleInfo.getDataType()+", jsonFriendList = "+jsonFriendList.toString());
		}else{

			JyLog.i("gameRoleInfo.getFriendList() = null");
			// A null or empty friend list is sent as the literal "无".
			qroleInfo.setFriendlist("无");
		}

        
        // Only data types 1 to 3 reach User. Any other type still goes through the BaseAdapter
        // call above, but the role info built here is not sent.
        switch (gameRoleInfo.getDataType())
		{
			case 1: // 用户创建角色
				// Role creation passes true to setGameRoleInfo and registers the role ID with
				// Reyun as the account.
				User.getInstance().setGameRoleInfo(activity, qroleInfo, true);
				Tracking.setRegisterWithAccountID(gameRoleInfo.getRoleID());
				break;
			case 2: // 用户等级提升

				mIsInTheGame = true;
				User.getInstance().setGameRoleInfo(activity, qroleInfo, false);
				break;
			case 3: // 进入游戏

				mIsInTheGame = true;
				User.getInstance().setGameRoleInfo(activity, qroleInfo, false);
				// Entering the game also marks the adapter in game and reports a login to Reyun
				// under the role ID.
				Tracking.setLoginSuccessBusiness(gameRoleInfo.getRoleID());
				break;
			default:
				break;
		}
	}

	@Override
	public void onStart(Activity activity) 
	{
		super.onStart(activity);
		// Each lifecycle override runs the BaseAdapter step first and then forwards the same event
		// to Sdk.
		Sdk.getInstance().onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) 
	{
		super.onRestart(activity);
		Sdk.getInstance().onRestart(activity);
	}

	@Override
	public void onPause(Activity activity) 
	{
		super.onPause(activity);
		Sdk.getInstance().onPause(activity);
	}
	
	@Override
	public void onResume(Activity activity) 
	{
		super.onResume(activity);
		Sdk.getInstance().onResume(activity);
	}

	@Override
	public void onStop(Activity activity) 
	{
		super.onStop(activity);
		Sdk.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) 
	{
		super.onDestroy(activity);
		Sdk.getInstance().onDestroy(activity);
	}

	@Override
	public void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(activity, requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * 切换账号
	 */
	@Override
	public void switchLogin(Activity activity, String platformName)
	{
		// Extend function 107 is used when the channel supports it. Otherwise a plain User login
		// runs, which does not reset mIsInTheGame or mPlatformName as login() does.
		if(Extend.getInstance().isFunctionSupported(107))
		{
			Extend.getInstance().callFunction(activity, 107);//切换账号接口。
		}else{
			User.getInstance().login(activity);
		}
	}

	/**
	 *关于，qk的悬浮窗接口
	 */
	@Override
	public void showFloatView(Activity activity, boolean isVisible)
	{
		// Show uses Extend function 103 and hide uses 104; if the channel lacks the function,
		// nothing happens.
		if(isVisible) //展示
		{
			if(Extend.getInstance().isFunctionSupported(103))
			{
				Extend.getInstance().callFunction(activity, 103);
			}
		}else{ //隐藏
			if(Extend.getInstance().isFunctionSupported(104))
			{
				Extend.getInstance().callFunction(activity, 104);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public boolean isShowExitDialog() {

		// Whether the exit dialog is shown is decided by Platform.
		return Platform.getInstance().isShowExitDialog();
	}
}
