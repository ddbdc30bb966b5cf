/*
 * Drives the address screens against the test server as a user would: open the list, tap rows,
 * fill forms, then reload the list to see what the server saved. Two accounts serve as fixtures.
 * The first has two addresses, the first of them the default, and the second has none. Rows are
 * built straight from the adapter rather than taken from the laid-out list. Spinner listeners and
 * activity results are delivered by hand where Robolectric does not deliver them by itself.
 */
package com.dorlatro.meijiago.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.Shop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses: the list (AddressManagerActivity), adding (AddAddressActivity), editing (EditAddressActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * A fresh server for each test, so additions and deletions never leak into another test.
     */
    @Rule
    public final Shop shop = new Shop();
    private ActivityController<AddressManagerActivity> manager;
    private ListView list;

    /**
     * Logs in first so the list loads that account's addresses; settle waits for the list request.
     */
    private void openList(String phone, String password) {
        shop.login(phone, password);
        manager = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        shop.settle();
        list = (ListView) manager.get().findViewById(R.id.lv_address_manager);
    }

    private void reload() {
        // Sends the screen to the background and back, as returning from another screen does, so
        // any reload the screen does on restart or resume runs; settle then waits for its
        // requests.
        manager.pause().stop().restart().start().resume();
        shop.settle();
    }

    private View row(int position) {
        // A fresh row from the adapter with no convertView, so it reflects the current data even
        // when the ListView has not laid out its children.
        return list.getAdapter().getView(position, null, list);
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // setSelection alone does not call the listener straight away, so the test calls it with
        // the same position.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void listMarksTheDefaultAndShowsRegionNames() {
        openList("13800000000", "123456");
        assertEquals(2, list.getAdapter().getCount());
        // The first row is marked as the default, and the second offers to become it.
        assertEquals("默认地址", Shop.text(row(0), R.id.tv_item_address_default));
        assertEquals("湖北省 武汉市 武昌区 中北路100号", Shop.text(row(0), R.id.tv_item_address_manager_detail));
        assertEquals("设为默认", Shop.text(row(1), R.id.tv_item_address_default));
        // This address has no district, so an empty part is joined in and two spaces appear.
        assertEquals("湖北省 仙桃市  仙桃大道8号", Shop.text(row(1), R.id.tv_item_address_manager_detail));
    }

    @Test
    public void noAddressesShowsTheEmptyState() {
        openList("13900000000", "654321");
        assertEquals(View.VISIBLE, manager.get().findViewById(R.id.tv_address_manager_empty).getVisibility());
        // For an empty account the list is INVISIBLE, not GONE, while the empty-state text shows.
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void theDefaultCannotBeDeletedAnotherCanAfterConfirming() {
        openList("13800000000", "123456");
        // The request count before the tap; the same count afterwards shows the delete of the
        // default was refused without asking the server.
        int before = shop.server.handled();
        Shop.click(row(0).findViewById(R.id.layout_item_address_manager_delete));
        assertEquals("不能删除默认地址", ShadowToast.getTextOfLatestToast());
        assertEquals(before, shop.server.handled());

        Shop.click(row(1).findViewById(R.id.layout_item_address_manager_delete));
        // Deleting an address that is not the default asks first, and the positive button
        // confirms.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Shop.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        shop.settle();
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        // One address is left, and it is still the default.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("默认地址", Shop.text(row(0), R.id.tv_item_address_default));
    }

    @Test
    public void setDefaultMovesTheMark() {
        openList("13800000000", "123456");
        Shop.click(row(1).findViewById(R.id.layout_address_default));
        shop.settle();
        assertEquals("设置默认地址成功", ShadowToast.getTextOfLatestToast());
        // The rows keep their order; only the default mark moves.
        assertEquals("设为默认", Shop.text(row(0), R.id.tv_item_address_default));
        assertEquals("默认地址", Shop.text(row(1), R.id.tv_item_address_default));
    }

    @Test
    public void addChecksTheFormAndStoresTheChosenRegions() {
        openList("13900000000", "654321");
        Shop.click(manager.get().findViewById(R.id.tv_address_manager_add));
        Intent intent = shadowOf(manager.get()).getNextStartedActivity();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        // The fields are checked in the order name, phone, street, and each tap stops at the first
        // empty or bad one; "1390000" has 7 digits and fails the phone check.
        Shop.click(add.findViewById(R.id.btn_add_address_commit));
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        Shop.type(add, R.id.et_add_address_name, "王五");
        Shop.type(add, R.id.et_add_address_phone, "1390000");
        Shop.click(add.findViewById(R.id.btn_add_address_commit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Shop.type(add, R.id.et_add_address_phone, "13900000000");
        Shop.click(add.findViewById(R.id.btn_add_address_commit));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        Spinner area = (Spinner) add.findViewById(R.id.spinner_add_address_area);
        Spinner county = (Spinner) add.findViewById(R.id.spinner_add_address_country);
        // The area spinner has 17 entries; choosing index 3 refills the district spinner, and its
        // new first entry shows the list was reloaded.
        assertEquals(17, area.getAdapter().getCount());
        select(area, 3);
        assertEquals("西陵区", county.getAdapter().getItem(0));
        // The saved address below shows that area index 3 is 宜昌市 and district index 1 is 伍家岗区.
        select(county, 1);
        Shop.type(add, R.id.et_add_address_detail, "沿江大道1号");
        Shop.click(add.findViewById(R.id.btn_add_address_commit));
        shop.settle();
        // A valid save closes the form.
        assertTrue(add.isFinishing());

        reload();
        assertEquals("湖北省 宜昌市 伍家岗区 沿江大道1号", Shop.text(row(0), R.id.tv_item_address_manager_detail));
        // The account had no address before, so the first one added becomes the default.
        assertEquals("默认地址", Shop.text(row(0), R.id.tv_item_address_default));
    }

    /** The add-address form with the consignee and street filled in. */
    private static AddAddressActivity newAddress(String detail) {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        Shop.type(add, R.id.et_add_address_name, "王五");
        Shop.type(add, R.id.et_add_address_phone, "13900000000");
        Shop.type(add, R.id.et_add_address_detail, detail);
        return add;
    }

    @Test
    public void aCityWithoutDistrictsIsAddedWithoutOne() {
        openList("13900000000", "654321");
        AddAddressActivity add = newAddress("仙桃大道9号");
        // Area index 13 has no districts, so the district spinner stays empty.
        select((Spinner) add.findViewById(R.id.spinner_add_address_area), 13);
        assertEquals(0, ((Spinner) add.findViewById(R.id.spinner_add_address_country)).getAdapter().getCount());
        Shop.click(add.findViewById(R.id.btn_add_address_commit));
        shop.settle();

        reload();
        // Two spaces appear because the empty district is still joined in.
        assertEquals("湖北省 仙桃市  仙桃大道9号", Shop.text(row(0), R.id.tv_item_address_manager_detail));
    }

    @Test
    public void goingBackFromACityWithoutDistrictsKeepsTheDistrict() {
        openList("13900000000", "654321");
        AddAddressActivity add = newAddress("中山大道2号");
        Spinner area = (Spinner) add.findViewById(R.id.spinner_add_address_area);
        select(area, 13);
        // Going back to index 0 refills the district list, and its first entry is saved rather
        // than the empty district left over from index 13.
        select(area, 0);
        Shop.click(add.findViewById(R.id.btn_add_address_commit));
        shop.settle();

        reload();
        assertEquals("湖北省 武汉市 江岸区 中山大道2号", Shop.text(row(0), R.id.tv_item_address_manager_detail));
    }

    private EditAddressActivity edit(int position) {
        // The edit screen is built from the intent that the row's edit tap started, and settle
        // lets its loading requests finish.
        Shop.click(row(position).findViewById(R.id.layout_item_address_manager_edit));
        Intent intent = shadowOf(manager.get()).getNextStartedActivity();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
        shop.settle();
        return edit;
    }

    @Test
    public void editPicksRegionsFromTheServerAndSaves() {
        openList("13800000000", "123456");
        EditAddressActivity edit = edit(1);
        // The form is filled from the chosen address.
        assertEquals("张三", Shop.text(edit, R.id.et_edit_address_name));
        // The set-default action shows only for an address that is not the default.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_edit_address_set_default).getVisibility());

        Shop.click(edit.findViewById(R.id.tv_edit_address_area));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class, pick).setup().get();
        ListView regions = (ListView) province.findViewById(R.id.lv_province);
        // Three taps walk through province, city and district, and the list is refilled after each
        // tap; the district list's first entry confirms the city choice.
        regions.performItemClick(null, 0, 0);
        regions.performItemClick(null, 0, 0);
        assertEquals("江岸区", regions.getAdapter().getItem(0));
        regions.performItemClick(null, 1, 1);
        // Picking the district closes the picker with its result.
        assertTrue(province.isFinishing());
        // Robolectric does not route results between activities, so the picker's result is handed
        // to the edit screen by hand.
        shadowOf(edit).receiveResult(pick, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        assertEquals("湖北省 武汉市 江汉区", Shop.text(edit, R.id.tv_edit_address_area));

        Shop.type(edit, R.id.et_edit_address_name, "张小三");
        Shop.type(edit, R.id.et_edit_address_detail, "新华路1号");
        // The title bar's right button saves the changes.
        Shop.click(edit.findViewById(R.id.tv_title_right));
        shop.settle();
        assertTrue(edit.isFinishing());

        reload();
        assertEquals("张小三", Shop.text(row(1), R.id.tv_item_address_manager_name));
        // Still row 1: editing does not move the address in the list.
        assertEquals("湖北省 武汉市 江汉区 新华路1号", Shop.text(row(1), R.id.tv_item_address_manager_detail));
    }

    @Test
    public void editCanSetTheDefaultAndDeleteButNotTheDefault() {
        openList("13800000000", "123456");
        EditAddressActivity edit = edit(0);
        // The default address offers no set-default action.
        assertEquals(View.GONE, edit.findViewById(R.id.tv_edit_address_set_default).getVisibility());
        Shop.click(edit.findViewById(R.id.tv_edit_address_delete));
        shop.settle();
        // Deleting the default from the edit screen is refused with a toast.
        assertEquals("默认地址不能删除", ShadowToast.getTextOfLatestToast());

        edit = edit(1);
        Shop.click(edit.findViewById(R.id.tv_edit_address_set_default));
        shop.settle();
        assertEquals("修改默认地址成功", ShadowToast.getTextOfLatestToast());
        // Setting the default also closes the edit screen.
        assertTrue(edit.isFinishing());

        reload();
        // Row 0 is the former default, now an ordinary address, so its deletion goes through.
        edit = edit(0);
        Shop.click(edit.findViewById(R.id.tv_edit_address_delete));
        shop.settle();
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        reload();
        assertEquals(1, list.getAdapter().getCount());
        // Only the address that became the default remains.
        assertEquals("仙桃大道8号", ((com.dorlatro.meijiago.entity.result.AddressListResultEntity) list.getAdapter().getItem(0)).getAddress());
    }
}
