/*
 * Counts down on an Android Handler. configure sets the total count and the step interval, and
 * start posts the first delayed message. Each handled message lowers remaining by one, then either
 * calls onTick with a completion percent and reposts itself, or calls onFinish once remaining
 * reaches zero. Subclasses supply onTick and onFinish, which run on the Handler's Looper thread
 * while the timer's lock is held. configure must come before start: remaining begins at zero, so
 * start would otherwise finish at once.
 */
package braneto.com.sighome.sigapartment.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 倒计时器。
 */
@SuppressLint("HandlerLeak")
public abstract class CountdownTimer {

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the timer,
     * so that thread must have a Looper.
     */
    private TickHandler handler;

    /** 总倒计时数 */
    private int total;

    /** 每次倒计时的时间间隔 */
    private int interval;

    /** 剩余倒计时数 */
    private int remaining;

    /**
     * 构造方法
     */
    public CountdownTimer() {
        handler = new TickHandler();
    }

    /**
     * 开启倒计时
     */
    public final synchronized CountdownTimer start() {
        if (handler == null) {
            handler = new TickHandler();
        }
        // An unconfigured timer still has remaining 0 and takes this branch.
        if (remaining <= 0) {
            // 如果倒计时数为0或负数，那么提示已完成
            onFinish();
            return this;
        } else {
            // 发送一段时间间隔后的处理消息(实质就是每隔一个时间间隔发送一次处理消息)
            handler.sendMessageDelayed(handler.obtainMessage(1), interval);
            return this;
        }
    }

    /**
     * 配置倒计时
     * @param total 总倒计时数
     * @param interval 时间间隔
     */
    public void configure(int total, int interval) {
        this.total = total;
        this.interval = interval;
        // remaining restarts at total, so calling configure again also resets the count for the
        // next start.
        this.remaining = total;
    }

    /**
     * 每隔一段时间间隔所做的操作
     * @param remaining 剩余倒计时数
     * @param percent 百分比
     */
    public abstract void onTick(int remaining, int percent);

    /**
     * 倒计时完成后的操作
     */
    public abstract void onFinish();

    /** 倒计时的处理Handler */
    class TickHandler extends Handler {

        /** 是否取消倒计时 */
        private boolean cancelled = false;

        @Override
        public void handleMessage(Message message) {
            // Locks the same monitor as the synchronized start, so remaining is not changed while
            // start reads it.
            synchronized (CountdownTimer.this) {
                // Once set, queued messages are removed and nothing is reposted, which ends the
                // tick chain.
                if (cancelled) {
                    removeMessages(1);
                    removeMessages(2);
                    return;
                }
                if (message.what == 1) {
                    // With total 3 and interval 1000, the calls go: after 1 s remaining is 2 and
                    // onTick(2, 33) runs; after 2 s onTick(1, 66) runs; after 3 s onFinish runs.
                    // onTick therefore never reports 0.
                    remaining--;
                    if (remaining <= 0) {
                        onFinish();
                    } else {
                        // Integer division truncates the percent. total is larger than the
                        // positive remaining here, so the divisor is never zero.
                        int percent = (total - remaining) * 100 / total;
                        onTick(remaining, percent);
                        sendMessageDelayed(obtainMessage(1), CountdownTimer.this.interval);
                    }
                }
            }
        }
    }
}
