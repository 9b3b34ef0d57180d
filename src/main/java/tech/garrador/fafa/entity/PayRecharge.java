/*
 * Serializable recharge option that pairs an ID, a money amount and the coins it grants.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;

public class PayRecharge implements Serializable {
	private int id;
	/**
	 * A double, unlike the int coin count; nothing here converts one into the other.
	 */
	private double rmb;
	private int facoin;

    /**
     * 充值编号
     */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 充值金额
	 */
	public double getRmb() {
		return rmb;
	}

	public void setRmb(double rmb) {
		this.rmb = rmb;
	}

    /**
     * 可获得的发发币
     */
	public int getFacoin() {
		return facoin;
	}

	public void setFacoin(int facoin) {
		this.facoin = facoin;
	}

}
