// Stand-in for limc Android-Charts' IStickEntity: one dated stick with its high and low.
package cn.limc.androidcharts.entity;

public interface IStickEntity {
    double getHigh();

    double getLow();

    int getDate();
}
