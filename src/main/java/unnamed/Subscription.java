/*
 * Two-method handle for ending a subscription and checking whether it has ended.
 */
package unnamed;

public interface Subscription {

    /**
     * 当前订阅停止（观察者不再接收更新通知）
     */
    void unsubscribe();

    /**
     * 查询本次订阅是否已取消
     */
    boolean isUnsubscribed();
}
