package com.melrodor.smartwheelownerpoland.utils;

import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;

import java.util.ArrayList;

/**
 * Lookups in the flat fleet list: a fleet by its id, and the fleets whose parent is a given id.
 */
public class ChooseVehicleTeamUtil {

	public static ArrayList<VehicleTeamsBean> queryIDTeams(String id, ArrayList<VehicleTeamsBean> list) {
		ArrayList<VehicleTeamsBean> teams = new ArrayList<VehicleTeamsBean>();
		if (list == null || id == null) return teams;
		for (VehicleTeamsBean bean : list) {
			if (id.equals(bean.getId())) {
				teams.add(bean);
			}
		}
		return teams;
	}

	public static ArrayList<VehicleTeamsBean> querySonTeams(String pid, ArrayList<VehicleTeamsBean> list) {
		ArrayList<VehicleTeamsBean> teams = new ArrayList<VehicleTeamsBean>();
		if (list == null || pid == null) return teams;
		for (VehicleTeamsBean bean : list) {
			if (pid.equals(bean.getPaId())) {
				teams.add(bean);
			}
		}
		return teams;
	}
}
