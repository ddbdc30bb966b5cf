/*
 * Serializable bean for one rank's name and price, each field behind a plain getter and setter,
 * keeping the price both as an int price_num and as a String price.
 */
package com.dorlatro.meijiago.entity;

import java.io.Serializable;

public class RankPricesEntity implements Serializable {
	private int id;
	private String rank_name;
	/**
	 * price_num and price are set independently, so nothing here keeps the number and the text in
	 * step.
	 */
	private int price_num;
	private String price;
	
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setRank_name(String rank_name) {
		this.rank_name = rank_name;
	}

	public String getRank_name() {
		return rank_name;
	}

	public void setPrice_num(int price_num) {
		this.price_num = price_num;
	}

	public int getPrice_num() {
		return price_num;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}
}
