/*
 * Keeps a process-wide, lazily built list of address regions, read as text from an app asset and
 * parsed by ParserManager into AddressCityBean entries. getAddressList and fillAddress both load
 * the list on first use and share one static cache. releaseAddressList clears that cache, and the
 * next call loads it again. fillAddress searches three levels of each entry to find an area code:
 * the entry itself, its cells, and the child list paired with each cell. It then copies the
 * matching names into an AddressBean.
 */
package com.tencent.showticket.utils;

import android.content.Context;

import com.tencent.showticket.bean.AddressBean;
import com.tencent.showticket.bean.AddressCityBean;
import com.tencent.showticket.data.ParserManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AddressUtils {

    /**
     * Null means either not loaded yet or the last load failed, and each accessor retries loading
     * while it stays null.
     */
    private static ArrayList pcaList = null;

    /**
     * Decodes with the platform default charset and adds a newline after every line, so non-empty
     * input always ends with one. A read error keeps the text gathered so far, and the stream is
     * closed in every case.
     */
    private static String readStream(InputStream stream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(stream));
        String line = "";
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 获取地址列表文件内容
     * 
     * @param context
     * @return 省市区列表
     */
    public static ArrayList getAddressList(Context context) {
        // Returns null if the asset could not be read.
        if (pcaList == null) {
            loadPcaList(context);
        }
        return pcaList;
    }

    /**
     * 释放地址内存
     */
    public static void releaseAddressList() {
        if (pcaList != null) {
            pcaList.clear();
            pcaList = null;
        }
    }

    /**
     * 地址自动填充
     * 
     * @param bean
     * @param areaId
     * @param context
     */
    public static void fillAddress(AddressBean bean, String areaId, Context context) {
        if (pcaList == null) {
            loadPcaList(context);
        }

        if (pcaList != null) {
            boolean findeflag = false;
            try {
                // For each entry the search checks the entry's own code, then its cells, then the
                // child lists. The first hit ends the whole search, and no hit leaves the bean
                // untouched. A null areaId throws at equals and is only logged by the catch below.
                for (int i = 0; i < pcaList.size(); i++) {
                    AddressCityBean mAddressCityBean = (AddressCityBean) pcaList.get(i);
                    if (areaId.equals(mAddressCityBean.getCellCode())) {
                        bean.setRoom(mAddressCityBean.getCellName());
                        // A top-level match sets only the room and leaves city and postal code as
                        // they were.
                        break;
                    }

                    for (int j = 0; j < mAddressCityBean.getCells().size(); j++) {
                        if (areaId.equals(((AddressCityBean.PCACell) mAddressCityBean.getCells().get(j)).getCode())) {
                            bean.setRoom(mAddressCityBean.getCellName());
                            bean.setCity(((AddressCityBean.PCACell) mAddressCityBean.getCells().get(j)).getName());
                            // A cell-level match has no leaf name, so the postal code field is
                            // cleared.
                            bean.setPostalCode("");
                            findeflag = true;
                            break;
                        }
                        if (findeflag)
                            break;
                        for (int k = 0; k < mAddressCityBean.getChildLists().size(); k++) {
                            // Child list k belongs to cell k, which is why the city name below is
                            // read from getCells() at index k. For example, a code found at
                            // position 3 of list 1 takes its city from cell 1 and its postal code
                            // from that leaf.
                            ArrayList list = (ArrayList) mAddressCityBean.getChildLists().get(k);
                            for (int m = 0; m < list.size(); m++) {
                                if (areaId.equals(((AddressCityBean.PCACell) list.get(m)).getCode())) {
                                    bean.setRoom(mAddressCityBean.getCellName());
                                    bean.setCity(((AddressCityBean.PCACell) mAddressCityBean.getCells().get(k)).getName());
                                    bean.setPostalCode(((AddressCityBean.PCACell) list.get(m)).getName());

                                    findeflag = true;
                                    break;
                                }
                            }

                            if (findeflag) {
                                break;
                            }
                        }

                        if (findeflag) {
                            break;
                        }
                    }

                    if (findeflag) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void loadPcaList(Context context) {
        try {
            // The asset is opened through the application context and read as text whatever its
            // extension. An IOException leaves pcaList null.
            InputStream is = context.getApplicationContext().getResources().getAssets().open("pca.png");
            pcaList = ParserManager.parseAddressCityList(readStream(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
