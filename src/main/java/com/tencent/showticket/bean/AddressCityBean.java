/*
 * Holds one place node as a PCACell with a name and a code, plus two lists that callers fill:
 * cells of PCACell entries and childLists of nested ArrayLists. The name and code accessors read
 * and write the owned cell rather than fields of this class.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

public class AddressCityBean {
	private PCACell cell = null;
	
	private ArrayList cells = null;
	private ArrayList childLists = null;
	
	public AddressCityBean() {
		cell = new PCACell();
		cells = new ArrayList();
		childLists = new ArrayList();
	}

	public PCACell getCell()
	{
		return cell;
	}
	
	/**
	 * cells and childLists grow independently; nothing here keeps their sizes or order in step.
	 */
	public void addCell(PCACell p_cell)
	{
		cells.add(p_cell);
	}
	
	public void setCellName(String name)
	{
		cell.setName(name);
	}
	
	public void addChildList(ArrayList p_list)
	{
		childLists.add(p_list);
	}
	
	public String getCellName()
	{
		return cell.getName();
	}
	
	public void setCellCode(String code)
	{
		cell.setCode(code);
	}
	
	public String getCellCode()
	{
		return cell.getCode();
	}
	
	public ArrayList getCells()
	{
		return cells;
	}
	
	public ArrayList getChildLists()
	{
		return childLists;
	}

	/**
	 * 城市信息
	 */

	public static class PCACell
	{
		/** 描述 */
		private String name = null;
		/** 编码 */
		private String code = null;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	
	}
}
