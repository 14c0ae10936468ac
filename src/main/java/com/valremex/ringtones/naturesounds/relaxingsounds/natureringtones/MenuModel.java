/*
 * Carries one row's data: a title, a playing flag that the adapter and its listeners flip, an int
 * ringtonePosition returned as given, the duration text to show, and a color int used as the row
 * background. Everything except the playing flag is fixed at construction.
 */
package com.valremex.ringtones.naturesounds.relaxingsounds.natureringtones;

public class MenuModel {
    private String title;
    private boolean isPlaying;
    private int ringtonePosition;
    private String duration;
    private int color;

    public MenuModel(String title, boolean isPlaying, int ringtonePosition, String duration, int color) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.ringtonePosition = ringtonePosition;
        this.duration = duration;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setisPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getRingtonePosition() {
        return ringtonePosition;
    }

    public String getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }
}
