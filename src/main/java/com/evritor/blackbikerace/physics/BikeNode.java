/*
 * Loads the bike for the current stage and level into the given world and layer, and keeps the
 * node that bikeLoader.e() returns as the target.
 */
package com.evritor.blackbikerace.physics;

import com.badlogic.gdx.physics.box2d.World;

import org.cocos2d.j.f;
import org.cocos2d.layers.CCLayer;

import com.evritor.blackbikerace.common.AppState;
import com.evritor.blackbikerace.managers.StageManager;

// 自行车刚体节点
public class BikeNode extends ActorBase {
	private org.cocos2d.c.c bikeLoader; // 自行车刚体加载器
	private World world;
	private CCLayer layer;
	private f target;

	public BikeNode(World world, CCLayer layer) {
		this.world = world;
		this.layer = layer;
		initBike(world, layer); // 物理世界，游戏层
	}

	private void initBike(World world, CCLayer layer) {
		bikeLoader = new org.cocos2d.c.c();

		// In debug builds the loader gets a true flag before the file is read.
		if (AppState.debug) {
			bikeLoader.a(true);
		}
		// The file depends on stage and level. For example, stage 2 with level 3 gives
		// "moto2_3.plhs".
		String file = getMotoFileName();
		bikeLoader.a(file);
		bikeLoader.a(world, layer);
		// The target is whatever the loader returns once loading is done; setTarget can replace it
		// later.
		setTarget(bikeLoader.e());
	}

	// 从相应自行车配置文件moto1_1.plhs中获取Bike的属性参数
	private String getMotoFileName() {
		return String.format("moto%d_%d.plhs", StageManager.stage, StageManager.level);
	}

	public f getTarget() {
		return target;
	}

	public void setTarget(f target) {
		this.target = target;
	}

	@Override
	public void onEnter() {
		super.onEnter();

	}

	@Override
	public void onExit() {
		super.onExit();
		// The super call is empty, so only the loader call does work here.
		bikeLoader.a();
	}

}
