/*
 * Line of equally weighted step nodes, each an inflated icon with a caption and a connector line
 * on each side. addNode builds a NodeView, appends it to the list and the layout, then reassigns
 * every node's type so that only the outer ends drop their outer connector. The list and the child
 * views must stay in step, and clearAllNode keeps them so by clearing both.
 */
package com.velralio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dp.android.elong.R;

import java.util.ArrayList;

public class CustomNodeProgressView extends LinearLayout {
	private Context context;
	/**
	 * Mirrors the child views added by addNode, in the same order; the node types are computed
	 * from it.
	 */
	private ArrayList<NodeView> nodes;

	public CustomNodeProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		nodes = new ArrayList<NodeView>();
	}

	public void addNode(int resid, String des) {
		NodeView n = new NodeView(context, resid, des);
		nodes.add(n);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Equal weight on every node gives each the same share of the layout.
		p.weight = 1;
		n.setLayoutParams(p);
		addView(n);
		// Types are recomputed over all nodes because adding one turns the previous last node from
		// an end into a middle node.
		autoSetAllNodesType(nodes);
	}

	public void clearAllNode() {
		// Removes every child, including any not added through addNode.
		removeAllViews();
		nodes.clear();
	}

	/**
	 * Example: three nodes become LEFT, NORMAL and RIGHT; a single node becomes ONLYONE with no
	 * lines.
	 */
	private void autoSetAllNodesType(ArrayList<NodeView> nodes) {
		for (int i = 0, size = nodes.size(); i < size; i++) {
			NodeView n = nodes.get(i);
			if (size == 1) {
				n.setNodeType(NodeTypeEnum.ONLYONE_NODE);
			} else if (i == 0) {
				n.setNodeType(NodeTypeEnum.LEFT_NODE);
			} else if (i == size - 1) {
				n.setNodeType(NodeTypeEnum.RIGHT_NODE);
			} else {
				n.setNodeType(NodeTypeEnum.NORMAL_NODE);
			}
		}
	}

	public enum NodeTypeEnum {
		LEFT_NODE, NORMAL_NODE, RIGHT_NODE, ONLYONE_NODE
	}

	class NodeView extends RelativeLayout {
		private View leftline, rightline;
		private ImageView node_img;
		private TextView node_tv;

		private Context nodeContext;

		/**
		 * Builds a node without image or text; only the three-argument constructor fills them.
		 */
		public NodeView(Context context) {
			super(context);
			nodeContext = context;
			initView();
		}

		public NodeView(Context context, int resid, String s) {
			super(context);
			nodeContext = context;
			initView();
			setNodeImageView(resid);
			setNodeTextView(s);
		}

		private void initView() {
			LayoutInflater.from(nodeContext)
					.inflate(R.layout.custom_node_view, this);
			node_img = (ImageView) findViewById(R.id.node_img);
			node_tv = (TextView) findViewById(R.id.node_tv);
			leftline = findViewById(R.id.leftline);
			rightline = findViewById(R.id.rightline);
		}

		public void setNodeImageView(int resid) {
			node_img.setImageResource(resid);
		}

		public void setNodeTextView(String s) {
			node_tv.setText(s);
		}

		/**
		 * INVISIBLE rather than GONE keeps the hidden line's space in the node layout.
		 */
		public void setNodeType(NodeTypeEnum nodeType) {
			switch (nodeType) {
			case LEFT_NODE:
				leftline.setVisibility(View.INVISIBLE);
				rightline.setVisibility(View.VISIBLE);
				break;
			case NORMAL_NODE:
				leftline.setVisibility(View.VISIBLE);
				rightline.setVisibility(View.VISIBLE);
				break;
			case RIGHT_NODE:
				leftline.setVisibility(View.VISIBLE);
				rightline.setVisibility(View.INVISIBLE);
				break;
			case ONLYONE_NODE:
				leftline.setVisibility(View.INVISIBLE);
				rightline.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}
}
