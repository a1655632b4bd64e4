package com.brilanix.shy.blockchain.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneDialer {

    /**
     * Opens the dialer with the number of a tel: url; the user places the call.
     */
    public static void dial(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        context.startActivity(intent);
    }
}
