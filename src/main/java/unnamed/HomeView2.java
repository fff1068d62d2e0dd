package unnamed;

import com.ixrinex.running.bean.HomeItem;

import java.util.ArrayList;

/**
 * Home screen view contract driven by HomePresenter2. Most card methods take the card model and a
 * card position. "from" is where the card starts and "to" is where it is added. showSummary takes
 * steps as an int, while heart rate, pressure and am/pm arrive as display strings. showRange gives
 * the card size with its left offset and right margin.
 */
public interface HomeView2 extends BaseView2<HomePresenter2> {
    /**
     * 显示标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 显示选中的索引
     *
     * @param selectedIndex 当前选中的索引
     */
    void showSelectedIndex(int selectedIndex);

    /**
     * 显示概要信息
     *
     * @param stepValue      步数
     * @param heartRateValue 心率
     * @param pressureValue  压力
     * @param ampmValue      上下午
     */
    void showSummary(int stepValue, String heartRateValue, String pressureValue, String ampmValue);

    /**
     * 显示首页数据项
     *
     * @param homeItems 首页数据项{@link HomeItem} 的集合
     */
    void showHomeItems(ArrayList<HomeItem> homeItems);

    /**
     * 显示规格
     *
     * @param width       卡片宽度
     * @param height      卡片高度
     * @param left        卡片离左边距
     * @param marginRight 卡片离右边距离
     */
    void showRange(int width, int height, int left, int marginRight);

    /**
     * 自定义卡片之间的拖动动画
     *
     * @param item 卡片数据模型
     * @param from 卡片开始拖动角标
     */
    void showItemMove(HomeItem item, int from);

    /**
     * 自定义样式卡片添加动画样式
     *
     * @param item 卡片数据模型
     * @param to   卡片添加到位置
     */
    void showItemAdd(HomeItem item, int to);

    /**
     * 自定义卡片删除动画样式
     *
     * @param item 卡片数据模型
     * @param from 卡片开始拖动角标
     */
    void showItemDelete(HomeItem item, int from);

    /**
     * 自定义卡片点击开启子页面样式
     *
     * @param item 卡片数据模型
     * @param from 卡片角标
     */
    void showItemEdit(HomeItem item, int from);

    /**
     * 普通 --> 可拖动动画样式展示
     *
     * @param item 卡片数据模型
     * @param from 开始卡片索引
     */
    void showItemRename(HomeItem item, int from);

    /**
     * 可拖动 --> 普通动画样式展示
     *
     * @param item 卡片数据模型
     * @param from 开始卡片索引
     */
    void showItemPin(HomeItem item, int from);

    /**
     * 普通卡片置顶动画样式展示
     *
     * @param item 卡片数据模型
     * @param from 卡片开始拖动角标
     */
    void showItemTop(HomeItem item, int from);

    /**
     * 普通卡片置低动画样式展示
     *
     * @param item 卡片数据模型
     * @param from 卡片开始拖动角标
     */
    void showItemBottom(HomeItem item, int from);

    /**
     * 卡片开启或关闭样式展示
     *
     * @param item 卡片数据模型
     * @param from 卡片开始拖动角标
     */
    void showItemEnable(HomeItem item, int from);

    /**
     * 卡片显示或隐藏样式展示
     *
     * @param item 卡片数据模型
     * @param from 卡片开始拖动角标
     */
    void showItemVisibility(HomeItem item, int from);
}
