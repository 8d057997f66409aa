/*
 * Pairs a list of info strings with an integer position, exposed through plain getters and setters
 * with no further logic.
 */
package com.velralio.entity.hotel;

import java.util.List;

public class RoomDescList {

	private List<String> Infos;
	
	private int Position;

	public List<String> getInfos() {
		return Infos;
	}

	public void setInfos(List<String> infos) {
		Infos = infos;
	}

	public int getPosition() {
		return Position;
	}

	public void setPosition(int position) {
		Position = position;
	}
}
