package com.alrania.judicial.event;

/**
 * A single interest category (directory id and name) chosen and saved locally.
 */
public class SaveLocalGanxinquEvent {
    private int id;
    private String name;

    public SaveLocalGanxinquEvent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
