/*
 * Stand-in for the BackgroundMail library (com.creativityapps.gmailbackgroundlibrary), written for
 * this app's callers only. send() really mails over SMTP with javax.mail on a background thread and
 * reports the outcome on the main thread. The SMTP server comes from the system properties
 * backgroundmail.smtp.host (default smtp.gmail.com, with STARTTLS) and backgroundmail.smtp.port
 * (default 587).
 */
package com.creativityapps.gmailbackgroundlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class BackgroundMail {

    public interface OnSuccessCallback {
        void onSuccess();
    }

    public interface OnFailCallback {
        void onFail();
    }

    private static final String TAG = "BackgroundMail";
    private static final String DEFAULT_HOST = "smtp.gmail.com";
    private static final String DEFAULT_PORT = "587";

    private String username;
    private String password;
    private String mailto;
    private String subject;
    private String body;
    private OnSuccessCallback onSuccess;
    private OnFailCallback onFail;

    private BackgroundMail() {
    }

    /** The builder is the mail itself; the context is not needed. */
    public static BackgroundMail newBuilder(Context context) {
        return new BackgroundMail();
    }

    public BackgroundMail withUsername(String username) {
        this.username = username;
        return this;
    }

    public BackgroundMail withPassword(String password) {
        this.password = password;
        return this;
    }

    public BackgroundMail withMailto(String mailto) {
        this.mailto = mailto;
        return this;
    }

    public BackgroundMail withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public BackgroundMail withBody(String body) {
        this.body = body;
        return this;
    }

    public BackgroundMail withOnSuccessCallback(OnSuccessCallback callback) {
        this.onSuccess = callback;
        return this;
    }

    public BackgroundMail withOnFailCallback(OnFailCallback callback) {
        this.onFail = callback;
        return this;
    }

    /** Sends on a new thread; exactly one callback (if set) then runs on the main thread. */
    public void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    deliver();
                    sent = true;
                } catch (Exception e) {
                    Log.w(TAG, "mail not sent", e);
                    sent = false;
                }
                report(sent);
            }
        }, "BackgroundMail").start();
    }

    private void deliver() throws Exception {
        String host = System.getProperty("backgroundmail.smtp.host", DEFAULT_HOST);
        String port = System.getProperty("backgroundmail.smtp.port", DEFAULT_PORT);
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port);
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.connectiontimeout", "15000");
        props.put("mail.smtp.timeout", "15000");
        // STARTTLS is turned on only for the default Gmail host, so any other server named through
        // backgroundmail.smtp.host is reached over plain SMTP; the library itself sends through
        // Gmail.
        if (DEFAULT_HOST.equals(host)) {
            props.put("mail.smtp.starttls.enable", "true");
        }
        final String user = username;
        final String pass = password;
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, pass);
            }
        });
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(username));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mailto));
        message.setSubject(subject == null ? "" : subject, "UTF-8");
        message.setText(body == null ? "" : body, "UTF-8");
        Transport.send(message);
    }

    private void report(final boolean sent) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sent && onSuccess != null) {
                    onSuccess.onSuccess();
                } else if (!sent && onFail != null) {
                    onFail.onFail();
                }
            }
        });
    }
}
