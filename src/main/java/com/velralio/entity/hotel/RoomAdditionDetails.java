package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * 房间描述
 */
public class RoomAdditionDetails implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field defaults to "", so it reads as empty rather than null unless set to null
	 * explicitly.
	 */
	public String Area="";//面积
	
	public String Floor="";//楼层
	
	public String Breakfast="";//早餐

	public String Bed="";//床型
	
	public String BedWithoutSize="";//床型不带面积
	
	public String Network="";//网络
	
	public String Window="";//采光
	
	public String RoomType="";//房间类型
	
	public String PersonNum="";//入住人数
	
	public String Other="";//其它说明
	
	public RoomAdditionDetails(){
	
	}

}
