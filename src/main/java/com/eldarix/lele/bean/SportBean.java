/*
 * Records which sports a user picked as string flags, and converts them to and from a fixed
 * six-slot boolean array. The slot order is pingpong, badminton, walk, running, bicycle, fitness.
 * This matches SPORTS_STR, sportsIcons and trendSportIcon, so one index lines up across all of
 * them. Basketball and climbing are outside the array and have only getters and setters.
 */
package com.eldarix.lele.bean;

import com.eldarix.lele.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SportBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Marker stored for a picked sport; the boolean constructor writes it, and both readers below
	 * test for it.
	 */
	private static final String ONE = "1";
	/**
	 * The name at index i belongs to slot i of getSportsArray.
	 */
	public static final ArrayList<String> SPORTS_STR = new ArrayList<String>(
			Arrays.asList(new String[] { "pingpong", "badminton", "walk", "running", "bicycle", "fitness" }));
	public static int[] sportsIcons = new int[] { R.drawable.picked_pingpang_icon, R.drawable.picked_badmington_icon,
			R.drawable.picked_walk_icon, R.drawable.picked_running_icon, R.drawable.picked_bicycle_icon,
			R.drawable.picked_jish_icon };
	public static int[] trendSportIcon = new int[] { R.drawable.trend_pingpang_icon, R.drawable.trend_yumq_icon,
			R.drawable.trend_walk_icon, R.drawable.trend_running_icon, R.drawable.trend_bicycle_icon,
			R.drawable.trend_jish_icon };
	public static int[] shareIcon = new int[] { R.drawable.share_link_icon };
	
	private String basketball;
	private String climbing;
	private String pingpong;
	private String badminton;
	private String walk;
	private String running;
	private String bicycle;
	private String fitness;

	public SportBean() {
	}

	/**
	 * Only true entries set a field to ONE; a false entry leaves the field null. Entries past
	 * index 5 are ignored, and a shorter array leaves the later sports null. For example,
	 * {true,false,true} sets pingpong and walk only.
	 */
	public SportBean(boolean[] sportsArray) {
		for (int i = 0; i < sportsArray.length; i++) {
			if (i == 0 && sportsArray[0]) {
				pingpong = ONE;
			}
			if (i == 1 && sportsArray[1]) {
				badminton = ONE;
			}
			if (i == 2 && sportsArray[2]) {
				walk = ONE;
			}
			if (i == 3 && sportsArray[3]) {
				running = ONE;
			}
			if (i == 4 && sportsArray[4]) {
				bicycle = ONE;
			}
			if (i == 5 && sportsArray[5]) {
				fitness = ONE;
			}
		}
	}

	/**
	 * A slot is true when its field equals ONE or "true"; null or any other value gives false.
	 * Continuing the constructor example, the result is [true,false,true,false,false,false].
	 */
	public boolean[] getSportsArray() {
		boolean[] sportsArray = new boolean[] { false, false, false, false, false, false };

		if ((pingpong != null) && (pingpong.equals(ONE) || pingpong.equals("true"))) {
			sportsArray[0] = true;
		}
		if ((badminton != null) && (badminton.equals(ONE) || badminton.equals("true"))) {
			sportsArray[1] = true;
		}
		if ((walk != null) && (walk.equals(ONE) || walk.equals("true"))) {
			sportsArray[2] = true;
		}
		if ((running != null) && (running.equals(ONE) || running.equals("true"))) {
			sportsArray[3] = true;
		}
		if ((bicycle != null) && (bicycle.equals(ONE) || bicycle.equals("true"))) {
			sportsArray[4] = true;
		}
		if ((fitness != null) && (fitness.equals(ONE) || fitness.equals("true"))) {
			sportsArray[5] = true;
		}

		return sportsArray;
	}

	/**
	 * Returns false when any of the six array sports equals ONE exactly. Unlike getSportsArray,
	 * "true" does not count here, and basketball and climbing are not checked.
	 */
	public boolean isEmpty() {
		boolean b = true;

		if (ONE.equals(pingpong)) {
			b = false;
		}

		if (ONE.equals(badminton)) {
			b = false;
		}

		if (ONE.equals(walk)) {
			b = false;
		}

		if (ONE.equals(running)) {
			b = false;
		}

		if (ONE.equals(bicycle)) {
			b = false;
		}

		if (ONE.equals(fitness)) {
			b = false;
		}

		return b;
	}

	public String getClimbing() {
		return climbing;
	}

	public void setClimbing(String climbing) {
		this.climbing = climbing;
	}

	public String getPingpong() {
		return pingpong;
	}

	public void setPingpong(String pingpong) {
		this.pingpong = pingpong;
	}

	public String getBadminton() {
		return badminton;
	}

	public void setBadminton(String badminton) {
		this.badminton = badminton;
	}

	public String getBasketball() {
		return basketball;
	}

	public void setBasketball(String basketball) {
		this.basketball = basketball;
	}

	public String getRunning() {
		return running;
	}

	public void setRunning(String running) {
		this.running = running;
	}

	public String getWalk() {
		return walk;
	}

	public void setWalk(String walk) {
		this.walk = walk;
	}

	public String getBicycle() {
		return bicycle;
	}

	public void setBicycle(String bicycle) {
		this.bicycle = bicycle;
	}

	public String getFitness() {
		return fitness;
	}

	public void setFitness(String fitness) {
		this.fitness = fitness;
	}
}
