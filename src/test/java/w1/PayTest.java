/*
 * Tests recharge with the player logged in. A paid order must be confirmed to JS and tracked, an
 * unpaid one only logged as failed, and the order JSON must map onto the channel's payment fields.
 * The channel pays only after setPayNextOrder(true).
 */
package w1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvilor.Payment;

import org.junit.Before;
import org.junit.Test;

public class PayTest extends AppTest {
    private static final String ORDER = "{\"pay_money\":6,\"fs_bill_no\":\"fs-1\",\"goods_name\":\"60 Gold\","
            + "\"goods_desc\":\"gold\",\"goods_id\":\"g6\",\"cp_order_id\":\"cp-1\",\"exchange_gol\":10,"
            + "\"role_id\":\"r1\",\"role_name\":\"Hero\",\"server_id\":2}";

    @Before
    public void startGameAndLogin() {
        startAndAgree();
        login("alice");
    }

    @Test
    public void paidOrderIsConfirmedToJsAndTracked() {
        Payment.getInstance().setPayNextOrder(true);
        FunsionSdkUtils.recharge(ORDER);
        assertTrue(logs("ExportJavaFunction").contains("FunsionSdkUtils.onPaymentConfirm {\"cp_order_id\":\"cp-1\"}"));
        // Tracked with the fusion bill number, channel type 5, currency CNY and the amount as a
        // double.
        assertTrue(logs("Tracking").contains("setPayment fs-1 5 CNY 6.0"));
    }

    @Test
    public void orderIsUnpaidByDefault() {
        FunsionSdkUtils.recharge(ORDER);
        assertTrue(logs("FUSION LOG").contains("订单支付失败"));
        assertFalse(logs("ExportJavaFunction").contains("onPaymentConfirm"));
    }

    @Test
    public void orderMappingRules() {
        FunsionSdkUtils.recharge(ORDER);
        // fs_bill_no becomes the order id, and the leading number of goods_name becomes the count:
        // "60 Gold" gives count 60 and the name " Gold".
        assertTrue(logs("Payment").contains("cpOrderID=fs-1 goodsName= Gold goodsDesc=gold goodsID=g6 count=60 price=6.0 amount=6.0"));

        // With no goods_id the price 18 serves as the id and the count is 1, while the name and
        // description come from fixed text and feename.
        FunsionSdkUtils.recharge("{\"pay_money\":18,\"goods_name\":\"180 Gold\",\"exchange_gol\":10,\"feename\":\"元宝\"}");
        assertTrue(logs("Payment").contains("goodsName=至尊成长礼包 goodsDesc=花费18.0元获得18元宝 goodsID=18 count=1 price=18.0"));
    }
}
