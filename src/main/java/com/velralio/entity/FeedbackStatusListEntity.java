/*
 * Bean for the getFeedbackStatusList reply, holding one FeedbackStatuEntity per order under the
 * JSON key feedbackStatus.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getFeedbackStatusList: the feedback state of each order asked for.
 */
public class FeedbackStatusListEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<FeedbackStatuEntity> feedbackStatus;

	/**
	 * Returns the list as held; it stays null when the reply has no such key.
	 */
	@JSONField(name = "feedbackStatus")
	public List<FeedbackStatuEntity> getFeedbackStatus() {
		return feedbackStatus;
	}

	@JSONField(name = "feedbackStatus")
	public void setFeedbackStatus(List<FeedbackStatuEntity> feedbackStatus) {
		this.feedbackStatus = feedbackStatus;
	}
}
