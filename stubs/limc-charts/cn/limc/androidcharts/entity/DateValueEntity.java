// Stand-in for limc Android-Charts' DateValueEntity: a value at a date.
package cn.limc.androidcharts.entity;

public class DateValueEntity {
    private float value;
    private int date;

    public DateValueEntity(float value, int date) {
        this.value = value;
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public int getDate() {
        return date;
    }

}
