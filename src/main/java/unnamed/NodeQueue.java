/*
 * Thread-safe FIFO of QueueNode linked through next, with every method synchronized on the queue.
 * enqueue appends at tail and wakes waiters, dequeue takes from head without blocking, and poll
 * waits once for a producer.
 */
package unnamed;

/**
 * 节点队列
 */
public final class NodeQueue {
    public QueueNode head;
    public QueueNode tail;

    /**
     * 入队列操作
     */
    public synchronized void enqueue(QueueNode node) {
        if (node == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = node;
            tail = node;
        } else {
            // With tail null, head must also be null; otherwise the links are inconsistent and
            // enqueue refuses to continue.
            if (head != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            tail = node;
            head = node;
        }
        notifyAll();
    }

    /**
     * 出队列操作
     */
    public synchronized QueueNode dequeue() {
        QueueNode node = head;

        if (node != null) {
            head = node.next;
            if (head == null) {
                tail = null;
            }
        }
        return node;
    }

    /**
     * 取出队列头节点，队列为空时最多等待指定的毫秒数
     *
     * @return head node
     * @throws InterruptedException
     */
    public synchronized QueueNode poll(int timeoutMillis) throws InterruptedException {

        // Waits only once, so poll can still return null after the timeout, after a spurious
        // wakeup, or when another consumer took the node first; a timeout of 0 waits until
        // notified.
        if (head == null) {
            wait(timeoutMillis);
        }
        return dequeue();
    }
}
