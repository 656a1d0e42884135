/*
 * Keeps the app in the foreground while the phone is casting its screen. Each start command
 * creates a high-importance notification channel on API 26 and above, builds a notification that
 * opens MainActivity when tapped, and promotes the service to foreground with it. The service
 * cannot be bound, and on destroy it leaves the foreground and removes that notification.
 */
package com.tencent.wework.wecast.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.tencent.wework.wecast.activity.MainActivity
import android.support.v4.app.NotificationCompat

class NotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
	return null
    }

    override fun onDestroy() {
	super.onDestroy()
	Log.d("NotificationService", "Notification Service onDestroy")
	// Passing true removes the notification posted by startForeground in onStartCommand.
	stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
	Log.d("NotificationService", "Notification Service onStartCommand")
	// NotificationChannel exists only from API 26. Calling createNotificationChannel on every
	// start does not duplicate the channel, because recreating an existing id only updates it.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	    //如果SDK大于等于26，需要通知渠道
	    //通知渠道的id
	    val id : String = "com.tencent.wework.wecast"
	    //用户可以看到的通知渠道的名字
	    val name : CharSequence = "TCDNotification"
	    val importance : Int = NotificationManager.IMPORTANCE_HIGH
	    val mChannel : NotificationChannel =
		NotificationChannel(id, name, importance).apply {
		    //配置通知渠道的属性
		    //设置通知出现时的闪灯（如果手机支持）
		    this.enableLights(true);
		    this.lightColor = Color.RED;
		    //设置通知在锁屏界面的展示级别
		    //(Notification.VISIBILITY_PRIVATE：通知在当前模式下，将根据锁定屏幕状态、允许看到的内容来显示敏感或私人信息。
		    //Notification. VISIBILITY_PUBLIC：任何模式下都显示完整的通知内容。
		    //Notification. VISIBILITY_SECRET：在当前模式下，不会显示任何敏感或保密的信息。)
		    this.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
		    //设置显示角标
		    setShowBadge(true);
		}
	    val notificationManager : NotificationManager = getSystemService(/* name = */ Context.NOTIFICATION_SERVICE) as NotificationManager
	    notificationManager.createNotificationChannel(/* channel = */ mChannel);
	}
	val mBuilder : NotificationCompat.Builder = NotificationCompat.Builder(this, "TCDNotification").apply {
	    //状态栏通知图标
	    this.setSmallIcon(2131623937)
	    //立即显示通知时间 (默认是系统接收到通知时间， 如果有必要，可以通过设置when来修改时间)
	    this.setWhen(System.currentTimeMillis())
	    //通知栏标题
	    this.setContentTitle("手机正在投屏…")
	    //通知栏内容
	    this.setContentText("点击跳转到无线投屏")
	    // This replaces the "TCDNotification" id given to the constructor, so the notification is
	    // posted to the channel created above, whose id matches.
	    this.setChannelId(/*channel id*/ "com.tencent.wework.wecast")
	}
	val mainIntent : Intent = Intent(/* packageContext = */ applicationContext, /* cls = */ MainActivity::class.java)
	//设置Intent的启动模式
	mainIntent
	    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
	    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
	// The request code is the current time in seconds. Dividing milliseconds by 1000 keeps the
	// value small enough that toInt does not wrap. Because FLAG_UPDATE_CURRENT is used, a matching
	// existing PendingIntent gets its extras replaced instead of a new one being kept.
	val requestCode : Int = (System.currentTimeMillis() / 1000).toInt()
	//创建PendingIntent
	val pendingIntent : PendingIntent = PendingIntent.getActivity(applicationContext, requestCode, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT)
	//设置点击通知是单击启动
	mBuilder.setContentIntent(pendingIntent)
	//发送通知
	startForeground(/* id = */ 999, /* notification = */ mBuilder.build())
	return super.onStartCommand(intent, flags, startId)
    }

    companion object {}
}
