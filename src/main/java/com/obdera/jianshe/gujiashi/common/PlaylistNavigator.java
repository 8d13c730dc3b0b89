package com.obdera.jianshe.gujiashi.common;

import com.obdera.classroom.player.PlaySettings;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps through a list mixing WareResource entries with String entries; a String is skipped over
 * by one position when moving.
 */
public class PlaylistNavigator {

	private int index;
	private List items;
	public int size = 0;
	public int separatorCount = 0;
	private WareResource current;
	private int loadMode;
	private int lastMode = -1;

	public PlaylistNavigator(int index, ArrayList items) {
		super();
		this.index = index;
		this.items = items;
		this.separatorCount = countStrings(this.items);
		this.size = updateItems(this.items);
		this.current = itemAt(index);

	}


	public String currentUrl() {
		return current != null ? StringUtils.normalize(current.getUrl()) : "";
	}

	public String currentName() {
		return current != null ? current.getDisplayName() : "";
	}

	public String currentVideoUrl() {
		return current != null ? current.getVideoUrl() : "";
	}

	public String currentAudioUrl() {
		return current != null ? current.getAudioUrl() : "";
	}

	public int currentLength() {
		// Unlike the getters above, these throw when current is null.
		return current.getLength();
	}

	public int currentOffset() {
		return current.getOffset();
	}

	public String currentCode() {
		return current.getName();
	}


	public WareResource itemAt(int i) {
		// Non-short-circuit '&': items.get is still guarded by the following '&&' bounds check.
		if (items != null & i > -1 && i < size) {
			if (!(items.get(i) instanceof String)) {
				return (WareResource) items.get(i);
			}
		}
		return null;
	}

	public WareResource getCurrent() {
		return current;
	}

	public void setCurrentProgress(int progress) {
		if(current != null){
			current.setRead(progress);
		}
	}


	public boolean moveToPrevious() {
		boolean moved = false;
		// can only move back a step, onto the resource that peekPrevious names
		if (peekPrevious() != null) {
			moved = true;
			index--;
			// Only one String is skipped, as in peekPrevious.
			if (items.get(index) instanceof String) {
				index--;
			}
			current = itemAt(index);
		}
		return moved;
	}

	public WareResource peekPrevious() {
		WareResource item = null;
		// can only move back a step
		if (items != null & index > 0) {
			int peekIndex = index - 1;
			if (items.get(peekIndex) instanceof String) {
				peekIndex--;
			}
			item = itemAt(peekIndex);
		}
		return item;
	}

	public WareResource peekNext() {
		WareResource item = null;
		// can only move forward a step, and there is none after the last
		if (items != null & index < size - 1) {
			int peekIndex = index + 1;
			if (items.get(peekIndex) instanceof String) {
				peekIndex++;
			}
			item = itemAt(peekIndex);
		}
		return item;
	}

	public boolean moveToNext() {
		boolean moved = false;
		// can only move forward a step, onto the resource that peekNext names
		if (peekNext() != null) {
			moved = true;
			index++;
			if (items.get(index) instanceof String) {
				index++;
			}
			current = itemAt(index);
		}
		return moved;
	}

	public boolean isLast() {
		// No resource follows, also when only a trailing String does.
		return peekNext() == null;
	}

	public boolean isFirst() {
		return peekPrevious() == null;
	}

	private String readAudioUrl() {
		String name = currentAudioUrl();
		setCurrentProgress(1);
		return name;
	}

	private String readVideoUrl() {
		String name = null;
		if ("1".equals(PlaySettings.getInstance().getPlayVideoType())) {
			name = currentName();
			if (StringUtils.isEmpty(name)) {
				name = currentVideoUrl();
			}
		} else {
			name = currentVideoUrl();
		}
		// The video url records progress 0 and the audio url records 1 on the current item.
		setCurrentProgress(0);
		return name;
	}

	/**
	 * if itmes is null then return size 0 or return new size
	 */
	public int updateItems(List items) {
		int size = 0;
		if (items != null) {
			this.items = items;
			size = this.items.size();
		}
		return size;
	}

	public int countStrings(List items) {
		int count = 0;
		if (items != null) {
			this.items = items;
			for (Object o : this.items) {
				if (o instanceof String) {
					count++;
				}
			}
		}
		return count;
	}

	public void applyMode(int mode) {
		loadMode = mode;
		setLastMode(lastMode);
		String text = null;
		if (loadMode == 0) {
			if (PlaySettings.getInstance().getMediaCheck() == 0) {
				text = readVideoUrl();
			} else {
				text = readAudioUrl();
			}
		} else if (loadMode == 1) {
			text = readAudioUrl();
		} else if (loadMode == 2) {
			text = readVideoUrl();
		}
		// Without a current item (on a String) nothing is set; for a mode other than 0 to 2 the
		// name is set to null.
		if (current != null) {
			current.setName(text);
		}
	}

	public void setLastMode(int lastMode) {
		this.lastMode = lastMode;
	}

}
