/*
 * The scan callback adds each new watch once, keeping the addresses list and the adapter rows at
 * the same indexes. Tapping a row uses its index to get the address, stops scanning and hands the
 * address to the activity-scoped NewOTAViewModel. The fragment observes the view model's OTA state
 * to update the status line. The callback is registered and scanning starts in onViewCreated;
 * onDestroyView undoes both.
 */
package com.ixrinex.running.function.updateJL;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.function.update.NewOTAViewModel;
import com.jieli.otasdk.model.ota.OTAEnd;
import com.jieli.otasdk.model.ota.OTAWorking;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.GattCharacteristic;

/**
 * Project mode: lists the watches nearby; the one tapped is connected and gets the firmware file
 * through the JieLi OTA, with its progress shown above the list.
 */
public class AddDeviceFragment extends Fragment {
    public TextView tvStatus;
    /**
     * Parallel to the adapter's rows: index i here is the watch in row i.
     */
    public final List<String> addresses = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public NewOTAViewModel viewModel;

    public final BleCallback scanCallback = new BleCallback() {
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        }

        @Override
        public void onScanResult(GattCharacteristic result) {
            // Scan results repeat, so the address is the key that keeps each watch to a single
            // row.
            if (!addresses.contains(result.getAddress())) {
                addresses.add(result.getAddress());
                adapter.add(result.getName() + "  " + result.getAddress());
            }
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
        }

        @Override
        public void onDataReceived(byte[] data) {
        }

        @Override
        public void onConnectionStateChanged(int state) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        tvStatus = new TextView(requireContext());
        tvStatus.setText(R.string.update_choose_watch);
        ListView list = new ListView(requireContext());
        // A re-created view gets a new, empty adapter, so old addresses are cleared to keep the
        // indexes aligned.
        addresses.clear();
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> upgrade(addresses.get(position)));
        layout.addView(tvStatus);
        layout.addView(list);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so this fragment shares the same instance and
        // OTA state with the activity.
        viewModel = new ViewModelProvider(requireActivity(),
                new NewOTAViewModel.UpdateViewModelFactory(requireContext())).get(NewOTAViewModel.class);
        viewModel.otaStateLiveData.observe(getViewLifecycleOwner(), state -> {
            if (state instanceof OTAWorking) {
                // Progress is rounded to a whole percent: 42.6 shows as 43%.
                tvStatus.setText(getString(R.string.ota_upgrading) + " " + Math.round(((OTAWorking) state).getProgress()) + "%");
            } else if (state instanceof OTAEnd) {
                // Code 0 means success; any other code is shown as a failure.
                tvStatus.setText(((OTAEnd) state).getCode() == 0 ? R.string.update_success : R.string.update_fail);
            }
        });
        BleManager.getInstance().addCallback(scanCallback);
        BleManager.getInstance().setScanning(true);
    }

    public void upgrade(String address) {
        // Scanning stops before connecting, and no more rows are added after a watch is chosen.
        BleManager.getInstance().setScanning(false);
        tvStatus.setText(R.string.update_tip);
        viewModel.connect(address);
    }

    @Override
    public void onDestroyView() {
        // After this the callback no longer runs, so scan results cannot reach an adapter whose
        // list has gone.
        BleManager.getInstance().setScanning(false);
        BleManager.getInstance().removeCallback(scanCallback);
        super.onDestroyView();
    }
}
