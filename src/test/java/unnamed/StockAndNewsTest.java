package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrinex.data.bean.Stock;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.NetServer;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(ObjectBoxTestRunner.class)
public class StockAndNewsTest {
    private NetServer server;
    private StandInWatch watch;

    @Before
    public void setUp() throws Exception {
        server = new NetServer();
        StandInWatch.resetLink();
        BluetoothCommandManager.mInstance = null;
        StockManager.instance = null;
        watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        await(() -> BleManager.getInstance().getUnitMode() == 2);
        HealthDataStore.getInstance().getStockBox().removeAll();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savedStocksGetTheirQuotesAndReachTheWatch() {
        server.quote("sh600000", "PF Bank", 10.0, 10.0, 10.5, 10.8, 9.9);
        Stock stock = new Stock();
        stock.setName("PF Bank");
        stock.setCode("sh600000");
        HealthDataStore.getInstance().getStockBox().put(stock);

        StockManager.getInstance().refresh();
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == 0x45);

        Stock quoted = StockManager.getInstance().stocks.get(0);
        assertEquals(10.5, quoted.getCurrentPrice(), 0.001);
        assertEquals(9.9, quoted.getTodayLowPrice(), 0.001);
        byte[] sent = watch.lastCommand().payload;
        assertEquals(1, sent[0]);
        assertTrue(new String(sent, StandardCharsets.UTF_8).contains("PF Bank"));
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
