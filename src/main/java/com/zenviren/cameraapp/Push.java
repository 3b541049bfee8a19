package com.zenviren.cameraapp;

import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;

import b.g.e.f_2;
import b.g.e.g;

import c.d.c.p.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

public class Push extends FirebaseMessagingService {


    // Shows each incoming push message as a notification
    @Override
    public void a(b_2 remoteMessage) {

        g Builder= new g(this,"channel_id");
        // Title and text are taken from remoteMessage.e(). Each message's fields are read twice,
        // once per call.
        Builder.b(remoteMessage.e().a);
        Builder.a(remoteMessage.e().b);
        Builder.l=0;
        Builder.a(new f_2());
        Builder.a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The small icon is set directly on the wrapped notification.
        Builder.N.icon = R.mipmap.ic_launcher;
        Builder.a(true);
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 0 means each new message replaces the previous notification instead of adding
        // another.
        notificationManager.notify(0, Builder.a());
    }

}
