package tech.garrador.fafa.bean;

public class GroupChartData {
}
