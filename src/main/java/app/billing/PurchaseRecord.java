/*
 * Serializable value object for one product offer: id, title, optional subtitle, price text,
 * quantity and an active flag. Each constructor fills a different subset of fields, and any field
 * it skips keeps the Java default (null, 0 or false). Only id, title, price and the active flag
 * can be read back.
 */
package app.billing;

import java.io.Serializable;

public class PurchaseRecord implements Serializable {

	private String productId;

	private String title;

	private String subtitle;

	private String price;

	private int quantity;

	private boolean active;

	/**
	 * The subtitle stays null, quantity stays 0 and active stays false.
	 */
	public PurchaseRecord(String productId, String title, String price) {
		super();
		this.productId = productId;
		this.title = title;
		this.price = price;
	}

	public PurchaseRecord(String productId, String title, String subtitle,
						  String price) {
		super();
		this.productId = productId;
		this.title = title;
		this.subtitle = subtitle;
		this.price = price;
	}

	/**
	 * The only constructor that sets quantity; active stays false.
	 */
	public PurchaseRecord(String productId, String title, String subtitle,
						  String price, int quantity) {
		super();
		this.productId = productId;
		this.title = title;
		this.subtitle = subtitle;
		this.price = price;
		this.quantity = quantity;
	}

	public PurchaseRecord(String productId, String title, String subtitle,
						  String price, boolean active) {
		super();
		this.productId = productId;
		this.title = title;
		this.subtitle = subtitle;
		this.price = price;
		this.setActive(active);
	}

	public PurchaseRecord(String productId, String title, String price,
						  boolean active) {
		super();
		this.productId = productId;
		this.title = title;
		this.price = price;
		this.setActive(active);
	}

	public String getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
