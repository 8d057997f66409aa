/*
 * Shows a grid of album images passed in through the intent and lets the user pick some, then adds
 * the chosen paths to the shared Bimp lists. onCreate reads the extras, sets the selection limit
 * and the starting count, then initView builds the ImageGridAdapter with the image list, mHandler
 * and the limit. The adapter reports its selection count through TextCallback, which refreshes the
 * finish button label. On the finish click the adapter's map values go into drr or, when a
 * complaint tag was passed, into cdrr, and the activity returns RESULT_OK.
 */
package com.velralio.activity.others;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.R;
import com.velralio.adapter.ImageGridAdapter;
import com.velralio.entity.ImageItem;
import com.velralio.utils.AlbumHelper;
import com.velralio.utils.Bimp;
import com.velralio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 图片列表
 *
 */
public class PhotoListActivity extends BaseActivity
{
    /**
     * Selection limit for this page: 1 by default, or maxPictureCount when a complaint tag is
     * passed.
     */
    private int           picturesCount;
    /** 当前图片张数 */
    private int           currentPicturesCount;

    /** 图片展示GridView */
    GridView              gridView;
    /** 适配器 */
    ImageGridAdapter      adapter;
    /** 相册helper */
    AlbumHelper           helper;
    /** 数据源 */
    List<ImageItem>       dataList;
    /** 完成按钮 */
    TextView              bt;
    /** 传递过来，系统最多可以选择几张图片 */

    private int           maxPictureCount;
 
    /** 投诉选取图片的标记 */
    private String compalintTag;

    /**
     * Key of the serialized List<ImageItem> extra that onCreate reads and passes unchanged to the
     * adapter.
     */
    public static final String EXTRA_IMAGE_LIST = "imagelist";

    /**
     * Handed to the adapter; message 0 shows a short toast naming the current limit picturesCount,
     * and any other code is ignored.
     */
    Handler                mHandler             = new Handler(){
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        switch (msg.what) {
                                                        case 0:
                                                            Toast.makeText(PhotoListActivity.this, "最多选择" + picturesCount + "张图片", Toast.LENGTH_SHORT)
                                                                    .show();
                                                            break;

                                                        default:
                                                            break;
                                                        }
                                                    }
                                                };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The application context is used so the shared helper holds no reference to this
        // activity.
        helper = AlbumHelper.getHelper(); //单例
        helper.init(getApplicationContext());

        //获取可以添加的图片的数量
        maxPictureCount = getIntent().getIntExtra("MaxPictureCount", 5);

        // Unchecked cast; if the extra is absent this is null and goes to the adapter as is.
        dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
        
        /** 取出投诉选取图片的标记   */
        compalintTag=getIntent().getStringExtra("CompalintTag");

        // Default mode allows one picture and starts the count from drr, so pictures chosen on an
        // earlier visit show in the label.
        picturesCount = 1;
        currentPicturesCount = Bimp.drr.size();
        

        // A non-empty tag switches to complaint mode: for example, with no MaxPictureCount extra
        // and two paths already in cdrr, the label reads 完成(2/5).
        if(!StringUtils.isEmpty(compalintTag)){
            //投诉
            picturesCount = maxPictureCount;
            currentPicturesCount = Bimp.cdrr.size();
        }

        // Must run after picturesCount and compalintTag are set, since the adapter is built from
        // them; its callback uses bt only later, when the count changes.
        initView();
        bt = (TextView) findViewById(R.id.common_head_finish);
        bt.setText("完成" + "(" + currentPicturesCount + "/" + picturesCount + ")");
        bt.setVisibility(View.VISIBLE);
        bt.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Copies the adapter's selected paths in the map's iteration order.
                ArrayList<String> list = new ArrayList<String>();
                Collection<String> c = adapter.map.values();
                Iterator<String> it = c.iterator();
                while (it.hasNext()) {
                    list.add(it.next());
                }
                if (Bimp.act_bool)
                {
                    Bimp.act_bool = false;
                }
                // Default mode fills drr and complaint mode fills cdrr. A path is
                // added only while the list is below the limit, so extra selections are dropped.
                // cdrr and isAlreadyUpload grow together to keep their indexes aligned.
                for (int i = 0; i < list.size(); i++) {
                	// 1 and 5 only label the two modes. For example, in default mode with drr
                	// already holding one path and a limit of 1, nothing new is added.
                	switch (StringUtils.isEmpty(compalintTag) ? 1 : 5)
    				{
    				case 1:
    		            if(Bimp.drr.size() < picturesCount) {
    		                Bimp.drr.add(list.get(i));
    		            }
    				
    					break;
    				case 5:
    					if (Bimp.cdrr.size() < picturesCount) {
    						Bimp.cdrr.add(list.get(i));
    						Bimp.isAlreadyUpload.add(false);
    					}
    					break;
    				}
                }
                

                // The intent carries no data; callers read the picked paths from the Bimp lists.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                back();
            }
        });
    }

    @Override
    protected void initContentView()
    {
        // The layout must contain the grid and the common_head_finish view that onCreate and
        // initView look up.
        setContentView(R.layout.photo_list);
        setHeader("相册图片");
    }

    private void initView()
    {
        gridView = (GridView) findViewById(R.id.hotel_comment_photolist_gridview);
        // A transparent selector removes the default highlight drawn on a pressed cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        
        // Only complaint mode passes the tag on to the adapter.
        if(!StringUtils.isEmpty(compalintTag)){
            //投诉
            adapter = new ImageGridAdapter(this, dataList, mHandler,picturesCount,compalintTag);
        }else{
            adapter = new ImageGridAdapter(this, dataList, mHandler,picturesCount);
        }
        
        gridView.setAdapter(adapter);
        adapter.setTextCallback(new ImageGridAdapter.TextCallback(){
            public void onListen(int count) {
                // The adapter's count is added to the starting count: with 1 already chosen, count
                // 2 and limit 5, the label reads 完成(3/5).
                bt.setText("完成" + "(" + (currentPicturesCount + count) + "/" + picturesCount + ")");
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking a cell only asks the adapter to redraw the grid.
                adapter.notifyDataSetChanged();
            }

        });

    }

}
